/*
 * Flips a MutableState<Boolean> on each call; the write notifies Compose readers so they
 * recompose.
 */
package app.auth2

import androidx.compose.runtime.MutableState

internal class ToggleStateAction(
    private val visibilityState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        visibilityState.value = !visibilityState.value
    }
}
