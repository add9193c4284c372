/*
 * Decides which of a contact's phone numbers becomes a message destination. With no numbers it
 * shows a toast, and with one it adds that number directly. With several it suspends on
 * ContactItemDiscriminatorStore until that store returns a choice or Empty. A chosen number is
 * dispatched as a ContactDestinationAdded event carrying its formatted text.
 */
package app.sms.chat

import app.contacts.Contact
import app.contacts.PhoneLabel
import app.contacts.ContactPhoneNumber
import app.contacts.SeparatedFields
import app.ephone.defaultsms.store.pelviVio.ComposeStoreEvents
import app.ui.formatTemplate
import drataVik.ComposeStoreEventProcessor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import optional.Empty
import optional.Loaded
import w8.ContactItem

class ContactSelectionCoroutine(
    private val selectedContact : Contact,
    private val eventHandler : ComposeStoreEventProcessor
) {
    suspend fun run() {

        val events = eventHandler
        val contact = selectedContact
        val phoneNumbers = contact.phones

        when(phoneNumbers.size) {
            // The toast is launched from GlobalScope on the main dispatcher, so it outlives this
            // coroutine. The second argument is true only for texts shorter than 20 characters: a
            // 15-character text gives true.
            0 -> formatTemplate("app.contact.has_no_phone").let { toast ->
                GlobalScope.launch(Dispatchers.Main) { app.ui.common.DoToastEffect(toast, toast.length < 20) }
            }
            1 -> events.dispatch(ComposeStoreEvents.ContactDestinationAdded(contact,phoneNumbers.first().formatted))
            else -> {

                // Each number is offered as a ContactItem holding its label, raw value and primary
                // flag, and the contact's name is cleaned or replaced by an empty string.
                val selected = app.ephone.contacts.core.store.discriminator.ContactItemDiscriminatorStore.Instance.awaitSelection(
                        contact.contactId,
                        SeparatedFields.cleanFieldOrEmpty(contact.name),
                        phoneNumbers.map {
                            ContactItem(it.type.label,
                                    it.value,
                                    it.primary)
                        }
                )

                when(selected) {
                    is Loaded -> {
                        // The picked item is rebuilt into a ContactPhoneNumber so that its
                        // formatted form is dispatched; the !! throws if the label does not map
                        // back to a PhoneLabel.
                        ContactPhoneNumber.create(
                            PhoneLabel.fromLabel(selected.value.type)!!,
                            selected.value.value,
                            selected.value.isPrimary
                        ).let { phoneNumber ->
                            events.dispatch(ComposeStoreEvents.ContactDestinationAdded(contact, phoneNumber.formatted))
                        }
                    }
                    is Empty -> {}}
            }
        }
    }
}
