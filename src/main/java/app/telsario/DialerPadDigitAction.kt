package app.telsario

import dialer.fullpad.FullDialerPadController
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

class DialerPadDigitAction(
    private val feedback: HapticFeedback,
    private val viewModel: FullDialerPadController,
) : (String) -> Unit {

    /**
     * digit is not checked: an empty or multi-character string reaches onInput as is.
     */
    override fun invoke(digit: String) {
        // Feedback of type 0 before forwarding the input.
        feedback.performHapticFeedback(HapticFeedbackType.LongPress)
        viewModel.onInput(digit)
    }
}
