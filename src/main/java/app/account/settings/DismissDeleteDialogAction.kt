/*
 * Click callback that clears the given visibility flag, which hides its dialog.
 */
package app.account.settings

import androidx.compose.runtime.MutableState

class DismissDeleteDialogAction(private val visibleState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() { visibleState.value = false }
}
