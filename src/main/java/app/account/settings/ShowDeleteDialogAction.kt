/*
 * Click callback that sets the given visibility flag to true, which reveals its dialog.
 */
package app.account.settings

import androidx.compose.runtime.MutableState

class ShowDeleteDialogAction(private val visibleState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() { visibleState.value = true }
}
