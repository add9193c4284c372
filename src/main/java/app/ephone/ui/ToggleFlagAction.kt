/*
 * Click handler that inverts the held Boolean state on each call, so true becomes false and back.
 */
package app.ephone.ui

import androidx.compose.runtime.MutableState

private class ToggleFlagAction(
    private val expandedState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        expandedState.value = !expandedState.value
    }
}
