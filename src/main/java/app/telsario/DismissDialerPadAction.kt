package app.telsario

import dialer.fullpad.FullDialerPadController
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

internal class DismissDialerPadAction(
    private val feedback: HapticFeedback,
    private val viewModel: FullDialerPadController,
) : () -> Unit {

    /**
     * The feedback call runs first, so onDismiss is never reached if it throws.
     */
    override fun invoke() {
        // Feedback of type 0 before dismissing.
        feedback.performHapticFeedback(HapticFeedbackType.LongPress)
        viewModel.onDismiss()
    }
}
