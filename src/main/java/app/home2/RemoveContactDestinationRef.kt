package app.home2

import aa.PelviVioPageController

/**
 * Forwards each contact id straight to the controller's removal handler.
 */
class RemoveContactDestinationRef(private val controller: PelviVioPageController) : (String) -> Unit {
    override fun invoke(contactId: String) = controller.onRemoveContactDestination(contactId)
}
