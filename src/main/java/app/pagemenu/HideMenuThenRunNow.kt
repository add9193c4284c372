/*
 * Clears the flag state, then runs onDismiss; DropdownMenuContent uses it for the delete item.
 */
package app.pagemenu

import androidx.compose.runtime.MutableState

class HideMenuThenRunNow(
    val onDismiss: () -> Unit,
    val flagState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        flagState.value = false
        onDismiss.invoke()
    }
}
