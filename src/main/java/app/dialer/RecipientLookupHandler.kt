/*
 * Toggles a contact recipient by id: if the model already holds a contact destination with that id
 * it is removed, otherwise it is added.
 */
package app.dialer

import app.ephone.defaultsms.store.pelviVio.ComposeDestination

class RecipientLookupHandler(val model: SmsMessageComposeHeaderModel) : (String) -> Unit {
    override fun invoke(id: String) {
        val existingRecipient = model.recipients.find { it is ComposeDestination.ContactDestination && it.contact.id == id }

        if (existingRecipient !== null) {
            model.onRemoveDestinationById(id)
        } else {
            model.onAddContactDestinationById(id)
        }
    }
}
