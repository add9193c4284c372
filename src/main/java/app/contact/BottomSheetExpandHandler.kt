/*
 * Builds a callback that opens the bank-account type selector sheet for one service account,
 * looking the account up in the sink's current state before sending Expanded.
 */
package app.contact

import app.ephone.contacts.core.store.form.ContactFormEvents
import app.contact.state.BankAccountInfo
import app.contact.state.BottomSheetType
import formstore.FormEventSink

/**
 * The Int argument is used as a list index into serviceAccounts, not as a sheet type.
 */
fun bottomSheetExpandHandler(eventSink: FormEventSink): (Int) -> Unit = { type ->
    val state =
        when (
            eventSink.currentState.serviceAccounts.getOrNull(
                type
            )
        ) {
            is BankAccountInfo.BankAccountState -> {
                BottomSheetType.TypeSelector(
                    kind = BottomSheetType.TypeSelectorKind.BANK_ACCOUNT,
                    index = type,
                    editable = true
                )
            }
            // An index past the end of the list gives null and still opens the same editable
            // bank-account selector as an existing account.
            null -> {
                BottomSheetType.TypeSelector(
                    kind = BottomSheetType.TypeSelectorKind.BANK_ACCOUNT,
                    index = type,
                    editable = true
                )
            }
        }
    eventSink(ContactFormEvents.BottomSheetEvents.Expanded(state))
}
