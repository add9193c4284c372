/*
 * Runs onDismiss first, then hides the caller's visibility flag by setting it to false.
 */
package app.banking.home

import androidx.compose.runtime.MutableState

internal class DismissAndResetAction(private val onDismiss: () -> Unit, private val visibleState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        onDismiss()
        visibleState.value = false
    }
}
