/*
 * An action that flips the given visibility flag on each invoke, for example false to true and
 * back to false.
 */
package app.banking.home

import androidx.compose.runtime.MutableState

class TogglePinVisibility(
    private val visibleState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        visibleState.value = !visibleState.value
    }
}
