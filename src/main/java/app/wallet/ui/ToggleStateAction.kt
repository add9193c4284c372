/*
 * A click callback that inverts a Boolean MutableState. Two calls in a row restore the original
 * value.
 */
package app.wallet.ui

import androidx.compose.runtime.MutableState

internal class ToggleStateAction(private val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        state.value = !state.value
    }
}
