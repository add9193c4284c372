/*
 * Callback that sets the held Boolean state to true on each call and never sets it back to false.
 */
package app.ephone.ui

import androidx.compose.runtime.MutableState

class SetCheckedTrueAction(private val checkedState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        checkedState.value = true
    }
}
