/*
 * Click callback that flips the shared boolean state on each call.
 */
package app.wallet.ui

import androidx.compose.runtime.MutableState

class BooleanToggleAction(val visibleState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        visibleState.value = !visibleState.value
    }
}
