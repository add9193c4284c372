package app.telsario

import dialer.fullpad.FullDialerPadController
import haptics.a_2

class TelsaRioNumberAction(
    private val feedback: a_2,
    private val viewModel: FullDialerPadController,
) : (String) -> Unit {

    /**
     * Forwards the whole text to onTextChanged, unlike TelsaRioDigitAction, which sends single
     * inputs.
     */
    override fun invoke(number: String) {
        // Feedback of type 0 before forwarding the text.
        feedback.a(0)
        viewModel.onTextChanged(number)
    }
}
