package app.home2

import app.ephone.defaultsms.store.pelviVio.ComposeDestination
import app.ui.common.Controller

/**
 * Click handler that removes its single destination through the controller.
 */
class OnItemClickLambda(
    private val controller: Controller,
    private val destination: ComposeDestination
) : () -> Unit {
    override fun invoke() {
        controller.onDestinationRemoved(destination)
    }
}
