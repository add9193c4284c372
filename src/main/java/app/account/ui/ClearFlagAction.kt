/*
 * A no-argument callback that only sets the held Boolean state to false.
 */
package app.account.ui

import androidx.compose.runtime.MutableState

class ClearFlagAction(private val flagState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        flagState.value = false
    }
}
