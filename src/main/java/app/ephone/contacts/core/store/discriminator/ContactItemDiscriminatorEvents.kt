/*
 * Events for choosing one ContactItem of a contact: Requested opens the choice with its candidate
 * items, and Selected or Dismissed closes it.
 */
package app.ephone.contacts.core.store.discriminator

import w8.ContactItem
import redux.Event

sealed class ContactItemDiscriminatorEvents : Event {
    data class Requested(
        val contactId: String,
        val contactName: String,
        val items: List<ContactItem>
    ) : ContactItemDiscriminatorEvents()

    data class Selected(val item: ContactItem) : ContactItemDiscriminatorEvents()

    object Dismissed : ContactItemDiscriminatorEvents()
}
