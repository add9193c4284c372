/*
 * Turns a tapped contact row into a store event, so the selection leaves the UI layer as a plain
 * ContactItem rather than a view model.
 */
package app.contacts.rensanor

import app.ephone.contacts.core.store.discriminator.ContactItemDiscriminatorEvents
import app.ephone.contacts.core.store.discriminator.ContactItemDiscriminatorStore
import contact.ContactItemViewModel
import w8.ContactItem

/**
 * Because it is a function object, it can be passed directly as the onSelected callback, as
 * ContactPhoneStateFlow does.
 */
object ContactItemSelectHandler : (ContactItemViewModel) -> Unit {
    override fun invoke(item: ContactItemViewModel) {
        val contactItem = ContactItem(
            type = item.type,
            value = item.value,
            isPrimary = item.isPrimary
        )
        ContactItemDiscriminatorStore.Instance.dispatch(
            ContactItemDiscriminatorEvents.Selected(contactItem)
        )
    }
}
