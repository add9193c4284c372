/*
 * Looks up a contact id in the contact store's current state. When the contact is found, it
 * launches the phone-number selection for that contact; unknown ids are ignored.
 */
package app.sms.chat

import app.ephone.contacts.core.store.ContactEntityStore
import drataVik.ComposeStoreEventProcessor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ContactDestinationSelector(
    val contactStore: ContactEntityStore,
    val events: ComposeStoreEventProcessor
) : (String) -> Unit {
    override fun invoke(found: String) {
        contactStore
            .currentState
            .contactsById
            .get(found)?.let { contact ->
                CoroutineScope(Dispatchers.c).launch {
                    ContactSelectionCoroutine(
                        contact,
                        events,
                    ).run() } }
    }
}
