package app.telsario

import dialer.fullpad.FullDialerPadController
import haptics.a_2

class TelsaRioDigitAction(
    private val feedback: a_2,
    private val viewModel: FullDialerPadController,
) : (String) -> Unit {

    /**
     * digit is not checked: an empty or multi-character string reaches onInput as is.
     */
    override fun invoke(digit: String) {
        // Feedback of type 0 before forwarding the input.
        feedback.a(0)
        viewModel.onInput(digit)
    }
}
