package rensanor.events

import com.jalvelio.ephone.modules.rensaNor.application.rensaNor.RensaNorEvents
import com.jalvelio.ephone.modules.rensaNor.application.rensaNor.RensaNorStore
import app.contacts.Contact
import contact.ContactItemViewModel

class ContactPhoneSelectedHandler(
    private val dispatcher: RensaNorStore,
    private val phoneType: Contact,
) : (ContactItemViewModel) -> Unit {
    /**
     * Sends the item's value together with the Contact given at construction; the phoneType field
     * holds that Contact, not a type.
     */
    override fun invoke(phoneNumber: ContactItemViewModel) {
        dispatcher.dispatch(
            RensaNorEvents.ContactPhoneSelected(
                phoneNumber.value,
                phoneType
            )
        )
    }
}
