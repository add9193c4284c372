/*
 * Turns a stream of contact entity states into a stream of contact lists, keeping only contacts
 * that have at least one phone.
 */
package rensanor

import app.contact.store.ContactEntityState
import app.contacts.Contact
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ContactsWithMatchesFlow(
    private val upstream: Flow<ContactEntityState>
) : Flow<List<Contact>> {
    override suspend fun collect(collector: FlowCollector<List<Contact>>) {
        return upstream.collect(ContactsWithMatchesFlowCollector(collector))
    }
    class ContactsWithMatchesFlowCollector<T>(
        private val collector: FlowCollector<List<Contact>>
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            value as ContactEntityState
            // A new list is built for each emission, so each downstream value is a separate list.
            val contactsWithPhoneNumber: MutableList<Contact> = ArrayList()
            value.contacts.forEach { contact ->
                if (contact.phones.isNotEmpty()) {
                    contactsWithPhoneNumber.add(contact)
                }
            }
            // The list is still emitted when it is empty, for example when no contact has a phone.
            collector.emit(contactsWithPhoneNumber)
        }
    }
}
