/*
 * Entry composable for the add-bank-account-to-contact flow. It resolves the send-money, bank and
 * contact stores from Koin and collects state from the first two. While the dialog is present, it
 * shows either a contact picker or the form dialog. The account-number input and the dropdown flag
 * are created above the visibility block and passed down to AddContactContent, so they outlive
 * switches between the picker and the form. Number edits are sent to the send-money store as
 * BankAccountNumberChanged events.
 */
package app.banking.addcontact

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.ephone.banking.core.state.BankEntityStore
import app.ephone.banking.core.state.sendMoney.BankSendMoneyEvents
import app.ephone.contacts.core.store.ContactEntityStore
import sendmoney.flow.BankSendMoneyState
import sendmoney.flow.BankSendMoneyStore
import app.ui.common.ModalDialog
import app.ui.common.stateInput
import org.koin.androidx.compose.get
import org.koin.core.qualifier.named
import storestate.collectState

object AddContactScreen {
    /**
     * This is a plain read of the state's current value and is shared with AddContactContent.
     */
    fun unwrapState(
        contactState: State<BankSendMoneyState>
    ): BankSendMoneyState = contactState.value

    @Composable
    fun Content() {
        val viewModel = get<BankSendMoneyStore>()
        val appState = get<BankEntityStore>()
        val contactsViewModel = get<ContactEntityStore>()

        val contactState = collectState(viewModel)
        val bankState = collectState(appState)
        // The starting text is the dialog's accountName, or empty when there is none. Each update
        // dispatches BankAccountNumberChanged carrying the new text.
        val numberState = stateInput(
            initial = contactState.value.addBankAccountToContactDialog.value?.accountName ?: "",
            onUpdate = {
                viewModel.dispatch(BankSendMoneyEvents.
                AddBankAccountToContactEvents.BankAccountNumberChanged(it))
            }
        )

        // The dropdown starts closed. remember keeps the flag across recompositions but does not
        // save it through a configuration change.
        val checkedState = remember { mutableStateOf(false) }

        AnimatedVisibility(
            visible = contactState.value.addBankAccountToContactDialog.isPresent()
        ) {
            // The contact picker is provided through Koin under this qualifier
            val contactSelectorViewModel =
                get<@Composable (Modifier, (String) -> Unit) -> Unit>(named("ContactIDSelectorComposable"))
            // A missing dialog value counts as hidden; the check is true only when
            // contactSelectorVisible is exactly true.
            val isContactSelectorSheetVisible = unwrapState(contactState = contactState)
            .addBankAccountToContactDialog.value?.contactSelectorVisible == true

            if (isContactSelectorSheetVisible) {
                // The picker gets a surface-colored background and a selection callback that is
                // wired to both the contact store and the send-money store.
                contactSelectorViewModel(
                    Modifier.background(MaterialTheme.colors.surface),
                    ContactSelectedHandler(contactsViewModel, viewModel),
                )
            }
            else {
                // The form is shown in a modal whose dismissal goes to HideDialogAction. The bank
                // entity state is passed in as contactsState.
                ModalDialog(
                    onDismiss = HideDialogAction(viewModel),
                    content = {
                        AddContactContent(
                            contactState = contactState,
                            checkedState = checkedState,
                            numberState = numberState,
                            eventHandler = viewModel,
                            contactsState = bankState,
                        )
                    }
                )
            }
        }
    }
}
