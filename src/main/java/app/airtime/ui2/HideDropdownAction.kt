/*
 * A callable object that closes a dropdown by clearing its shared expanded state.
 */
package app.airtime.ui2

import androidx.compose.runtime.MutableState

class HideDropdownAction(
    private val expandedState: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        expandedState.value = false
    }
}
