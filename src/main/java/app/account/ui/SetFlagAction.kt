/*
 * Each invocation sets the flag state to true and never resets it.
 */
package app.account.ui

import androidx.compose.runtime.MutableState

class SetFlagAction(private val flagState: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        flagState.value = true
    }
}
