/*
 * Invoking it sets the shared dialog flag false, closing the menu.
 */
package airtime.home

import androidx.compose.runtime.MutableState

class DialogHideAction(private val dialogState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        dialogState.value = false
    }
}
