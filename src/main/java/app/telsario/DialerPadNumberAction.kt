package app.telsario

import dialer.fullpad.FullDialerPadController
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

class DialerPadNumberAction(
    private val feedback: HapticFeedback,
    private val viewModel: FullDialerPadController,
) : (String) -> Unit {

    /**
     * Forwards the whole text to onTextChanged, unlike DialerPadDigitAction, which sends single
     * inputs.
     */
    override fun invoke(number: String) {
        // Feedback of type 0 before forwarding the text.
        feedback.performHapticFeedback(HapticFeedbackType.LongPress)
        viewModel.onTextChanged(number)
    }
}
