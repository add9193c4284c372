package app.ephone.ui

import o1.MutableState

class ToggleFlagAction2(
    private val lockState: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        // Flips the flag, so two calls in a row restore the original value.
        lockState.value = !lockState.value
    }
}
