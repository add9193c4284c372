/*
 * Adapts a callback that receives a contact item into a store event that pairs the item's value
 * with the contact fixed at construction.
 */
package rensanor.events

import com.jalvelio.ephone.modules.rensaNor.application.rensaNor.PhoneSelectorEvents
import com.jalvelio.ephone.modules.rensaNor.application.rensaNor.PhoneSelectorStore
import app.contacts.Contact
import contact.ContactItemViewModel

class ContactPhoneSelectedHandler(
    private val dispatcher: PhoneSelectorStore,
    private val phoneType: Contact,
) : (ContactItemViewModel) -> Unit {
    /**
     * The event carries only the item's value, not the item itself.
     */
    override fun invoke(phoneNumber: ContactItemViewModel) {
        dispatcher.dispatch(
            PhoneSelectorEvents.ContactPhoneSelected(
                phoneNumber.value,
                phoneType
            )
        )
    }
}
