/*
 * Events for the contact store: two requests that mark a load as pending, and a loaded contact
 * list.
 */
package app.ephone.contacts.core.store

import contacts.Contact
import redux.Event

sealed interface ContactEntityEvent : Event {
    object SubscribeRequested : ContactEntityEvent
    object LoadRequested : ContactEntityEvent

    data class ContactsLoaded(val contact: List<Contact>) : ContactEntityEvent
}
