/*
 * Click handler bound to one destination; invoking it asks the controller to remove that
 * destination.
 */
package app.home2

import app.ephone.defaultsms.store.pelviVio.ComposeDestination
import aa.ComposePageController

class OnItemClickLambda(
    private val controller: ComposePageController,
    private val destination: ComposeDestination
) : () -> Unit {
    override fun invoke() {
        controller.onRemoveDestinationItem(destination)
    }
}
