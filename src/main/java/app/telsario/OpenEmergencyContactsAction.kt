package app.telsario

import dialer.fullpad.FullDialerPadController
import haptics.a_2

internal class OpenEmergencyContactsAction(
    private val feedback: a_2,
    private val viewModel: FullDialerPadController,
) : () -> Unit {

    /**
     * Opening emergency contacts means calling onExpand on the controller; nothing else is done.
     */
    override fun invoke() {
        // Feedback of type 0 before expanding.
        feedback.a(0)
        viewModel.onExpand()
    }
}
