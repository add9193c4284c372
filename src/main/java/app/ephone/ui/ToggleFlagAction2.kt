/*
 * Click handler that flips the lock state, so true becomes false and false becomes true.
 */
package app.ephone.ui

import androidx.compose.runtime.MutableState

class ToggleFlagAction2(
    private val lockState: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        lockState.value = !lockState.value
    }
}
