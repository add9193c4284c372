/*
 * Handles the choice of a contact by id: it looks the id up in the contact store's current state
 * and, if found, reports it with its display name to the send-money store, then closes the contact
 * selector.
 */
package app.banking.addcontact

import app.ephone.banking.core.state.sendMoney.BankSendMoneyEvents.AddBankAccountToContactEvents.ContactSelected
import app.ephone.banking.core.state.sendMoney.BankSendMoneyEvents.AddBankAccountToContactEvents.ContactSelectorVisibleChanged
import app.ephone.contacts.core.store.ContactEntityStore
import app.contact.store.ContactEntityState
import sendmoney.flow.BankSendMoneyStore

class ContactSelectedHandler(
    private val contactsStore: ContactEntityStore,
    private val eventSink: BankSendMoneyStore,
) : (String) -> Unit {
    override fun invoke(contactId: String) {
        // The cast throws if the store's state is not a ContactEntityState.
        val state = contactsStore.currentState as ContactEntityState
        val contact = state.contacts.firstOrNull { it.id == contactId }
        // Only a known contact is selected; the selector is closed either way
        contact?.let {
            eventSink.dispatch(ContactSelected(contactId, it.displayName()))
        }
        eventSink.dispatch(ContactSelectorVisibleChanged(false))
    }
}
