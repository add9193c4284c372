/*
 * Click handler that inverts the held Boolean state on each call by reading it and writing back
 * the negation.
 */
package app.ephone.ui

import androidx.compose.runtime.MutableState

private class ToggleStateAction2(
    private val state: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        state.value = !state.value
    }
}
