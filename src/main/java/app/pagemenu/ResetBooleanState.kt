/*
 * Sets the flag state to false when invoked, even if it is already false.
 */
package app.pagemenu

import androidx.compose.runtime.MutableState

class ResetBooleanState(val flagState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        flagState.value = false
    }
}
