package app.telsario

import dialer.fullpad.FullDialerPadController
import haptics.a_2

internal class DismissTelsaRioAction(
    private val feedback: a_2,
    private val viewModel: FullDialerPadController,
) : () -> Unit {

    /**
     * The feedback call runs first, so onDismiss is never reached if it throws.
     */
    override fun invoke() {
        // Feedback of type 0 before dismissing.
        feedback.a(0)
        viewModel.onDismiss()
    }
}
