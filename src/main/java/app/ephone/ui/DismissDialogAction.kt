/*
 * Click handler that hides a dialog by setting its shown flag to false.
 */
package app.ephone.ui

import androidx.compose.runtime.MutableState

private class DismissDialogAction(
    private val dialogState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        dialogState.value = false
    }
}
