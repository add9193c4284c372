package app.telsario

import j10.DialerPadAction
import dialer.fullpad.FullDialerPadController

/**
 * Lets the controller act as a plain (DialerPadAction) -> Unit callback.
 */
internal class DialerPadActionForwarder(
    private val controller: FullDialerPadController,
) : (DialerPadAction) -> Unit {

    override fun invoke(dialerPadAction: DialerPadAction) {
        controller.onActionSelected(dialerPadAction)
    }
}
