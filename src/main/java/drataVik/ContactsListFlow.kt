/*
 * Turns each contact entity state from the source into its contact list, emitting one list per
 * upstream state, in order.
 */
package drataVik

import app.contact.store.ContactEntityState
import app.contacts.Contact
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ContactsListFlow(private val source: Flow<ContactEntityState>) : Flow<List<Contact>> {
    override suspend fun collect(collector: FlowCollector<List<Contact>>) {
        source.collect { state ->
            collector.emit(state.contacts)
        }
    }
}
