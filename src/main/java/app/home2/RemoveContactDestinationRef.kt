/*
 * Function object that forwards a contact id to the controller's destination removal.
 */
package app.home2

import aa.ComposePageController

class RemoveContactDestinationRef(private val controller: ComposePageController) : (String) -> Unit {
    override fun invoke(contactId: String) = controller.onRemoveContactDestination(contactId)
}
