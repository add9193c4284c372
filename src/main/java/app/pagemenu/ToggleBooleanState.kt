/*
 * Callback that flips the flag state: true becomes false, and false becomes true.
 */
package app.pagemenu

import androidx.compose.runtime.MutableState

class ToggleBooleanState(val flagState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        flagState.value = flagState.value.not()
    }
}
