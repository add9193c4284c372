/*
 * Idle means no choice is pending; Available holds the contact and candidate items while one is.
 */
package app.ephone.contacts.core.store.discriminator

import w8.ContactItem
import redux.State

sealed class ContactItemDiscriminatorState : State {
    object Idle : ContactItemDiscriminatorState()

    data class Available(
        val contactId: String,
        val contactName: String,
        val items: List<ContactItem>
    ) : ContactItemDiscriminatorState()
}
