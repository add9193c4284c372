/*
 * Turns a tapped PhoneItem back into a store ContactItem with the same type, value and primary
 * flag, and dispatches it as a Selected event.
 */
package selector

import app.ephone.contacts.core.store.discriminator.ContactItemDiscriminatorEvents
import app.ephone.contacts.core.store.discriminator.ContactItemDiscriminatorStore
import w8.ContactItem
import phone.PhoneItem

/** Dispatches the selected phone item to the store. */
object SelectItemAction : Function1<PhoneItem, Unit> {
    override fun invoke(model: PhoneItem) {
        ContactItemDiscriminatorStore.dispatch(ContactItemDiscriminatorEvents.Selected(
            ContactItem(type = model.type, value = model.value, isPrimary = model.isPrimary)
        ))
    }
}
