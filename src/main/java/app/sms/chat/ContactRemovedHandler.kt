/*
 * Turns a removed contact id into a ContactDestinationRemoved event for that contact and
 * dispatches it at once. Ids missing from the store's current state dispatch nothing.
 */
package app.sms.chat

import app.ephone.contacts.core.store.ContactEntityStore
import app.ephone.defaultsms.store.pelviVio.ComposeStoreEvents
import drataVik.ComposeStoreEventProcessor

class ContactRemovedHandler(
    val contactStore: ContactEntityStore,
    val events: ComposeStoreEventProcessor
) : (String) -> Unit {
    override fun invoke(removed: String) {
        contactStore.currentState
            .contactsById
            .get(removed)?.let { contact ->
                val removedEvent = ComposeStoreEvents.ContactDestinationRemoved(contact)
                events.dispatch(removedEvent)
            }
    }
}
