/*
 * Redux state for contacts with lookup maps built lazily on first access; associateBy keeps the
 * last contact when a key repeats.
 */
package app.contact.store

import app.contacts.Contact
import app.state.ContactIndex
import redux.State

data class ContactEntityState(
    val contacts: List<Contact> = emptyList(),
    val isLoading: Boolean = false
) : State {
    /**
     * These maps are body properties, so equals and copy ignore them and each new state builds its
     * own.
     */
    val contactsById: Map<String, Contact> by lazy {
        contacts.associateBy { it.id }
    }

    // Created with the state but never read.
    private val contactsByLookupUri: Map<String, Contact> by lazy {
        contacts.associateBy { it.lookupUri }
    }

    val contactsByKey: Map<String, Contact> by lazy {
        ContactIndex.byKey(contacts)
    }
}
