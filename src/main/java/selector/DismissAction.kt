/*
 * Sends the store a Dismissed event, carrying no item, when the modal is closed.
 */
package selector

import app.ephone.contacts.core.store.discriminator.ContactItemDiscriminatorEvents
import app.ephone.contacts.core.store.discriminator.ContactItemDiscriminatorStore

/** Dismisses the discriminator screen without selection. */
object DismissAction : (() -> Unit) {
    override fun invoke() {
        ContactItemDiscriminatorStore.dispatch(ContactItemDiscriminatorEvents.Dismissed)
    }
}
