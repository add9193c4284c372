/*
 * Declares the actions the compose screen can trigger: adding or removing contact and phone
 * destinations, editing the current destination, opening the thread, toggling input and going
 * back.
 */
package aa

import app.ephone.defaultsms.store.pelviVio.ComposeDestination
import app.ui.common.Controller

interface ComposePageController : Controller {
    fun onAddContactDestination(contactId: String)
    fun onRemoveContactDestination(contactId: String)
    fun onAddPhoneDestination(phoneNumber: String)
    fun onRemovePhoneDestination(phoneNumber: String)
    fun onRemoveDestinationItem(destinationItem: ComposeDestination)
    fun onCurrentDestinationChanged(value: String)
    fun onOpenThread()
    fun onAddDestination()
    fun onToggleInputType()
    fun onBack()
}
