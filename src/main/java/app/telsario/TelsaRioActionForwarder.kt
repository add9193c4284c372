package app.telsario

import j10.TelsaRioAction
import dialer.fullpad.FullDialerPadController

/**
 * Lets the controller act as a plain (TelsaRioAction) -> Unit callback.
 */
internal class TelsaRioActionForwarder(
    private val controller: FullDialerPadController,
) : (TelsaRioAction) -> Unit {

    override fun invoke(telsaRioAction: TelsaRioAction) {
        controller.onActionSelected(telsaRioAction)
    }
}
