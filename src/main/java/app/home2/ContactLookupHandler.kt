/*
 * Toggles a contact as a compose page destination: given a contact id, it asks the controller to
 * remove that contact's destination when one is already in the model, and otherwise to add it.
 */
package app.home2

import app.ephone.defaultsms.store.pelviVio.ComposeDestination
import aa.ComposePageController

internal class ContactLookupHandler(
    private val controller: ComposePageController,
    private val model: ComposePageModel,
) : (String) -> Unit {
    override fun invoke(id: String) {
        val destination = model.destinations.find { it is ComposeDestination.ContactDestination && it.contact.id == id }
        if (destination != null) {
            controller.onRemoveContactDestination(id)
        } else {
            controller.onAddContactDestination(id)
        }
    }
}
