/*
 * Starts a balance transfer for one of a contact's phone numbers. With no phones it shows a toast.
 * With one phone it dispatches TransferInitiated for that number at once. With several it asks
 * ContactItemDiscriminatorStore for a choice and suspends until a result comes back. Each dispatch
 * goes to the BalanceTransferStore from the global Koin container, with UssdStep.CONTACT_ACTIONS
 * as its source.
 */
package com.jalvelio.ephone.modules.contacts.presentation.composables.contactDetail

import androidx.compose.runtime.MutableState
import app.contacts.Contact
import app.contacts.PhoneLabel
import app.contacts.ContactPhoneNumber
import app.contacts.cleanFieldOrEmpty
import app.ephone.contacts.core.store.discriminator.ContactItemDiscriminatorStore
import app.ephone.telecom.balance_transfer.application.balanceTransferStore.BalanceTransferStoreEvents
import app.balance_transfer.store.BalanceTransferStore
import org.koin.core.context.GlobalContext
import localization.formatTemplate
import optional.Empty
import optional.Loaded
import sk.UssdStep
import toast.Toaster

suspend fun ContactPhoneActionCoroutine(state: MutableState<Contact?>) {
    // The caller must have loaded a contact, because a null state value throws here.
    val contact = state.value!!
    val phones = contact.phones
    when {
        phones.isEmpty() -> Toaster.show(formatTemplate("app.contact.has_no_phone", emptyMap()))
        phones.size == 1 -> {
            val phone = phones[0]
            val koin = GlobalContext.get()
            val store = koin.get<BalanceTransferStore>()
            store.dispatch(
                BalanceTransferStoreEvents.TransferInitiated(
                    forNumber = phone.value,
                    source = UssdStep.CONTACT_ACTIONS,
                )
            )
        }

        else -> {
            // Each phone becomes an item carrying its label, number and primary flag, so the
            // picked item can be turned back into a phone.
            val result = ContactItemDiscriminatorStore.awaitSelection(
                contactId = contact.id,
                contactName = contact.name.cleanFieldOrEmpty(),
                items = ArrayList(phones.map {
                    w8.ContactItem(
                        type = it.type.displayLabel,
                        value = it.value,
                        isPrimary = it.primary,
                    )
                }),
            )
            when (result) {
                is Loaded -> {
                    val item = result.value
                    // The picked label must be one that fromLabel recognizes, or !! throws. Only
                    // the number of the rebuilt phone goes into the event.
                    val phone = app.contacts.PhoneLabel.Companion.fromLabel(item.type)!!
                        .let {
                            ContactPhoneNumber.create(
                                type = it,
                                value = item.value ,
                                primary = item.isPrimary,
                            )
                        }
                    val koin = GlobalContext.get()
                    val store = koin.get<BalanceTransferStore>()
                    store.dispatch(
                        BalanceTransferStoreEvents.TransferInitiated(
                            forNumber = phone.value,
                            source = UssdStep.CONTACT_ACTIONS,
                        )
                    )
                }

                // An Empty result ends without dispatching anything.
                Empty -> Unit
            }
        }
    }
}
