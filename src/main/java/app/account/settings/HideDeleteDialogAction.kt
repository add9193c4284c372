/*
 * Click callback that sets the given dialog visibility flag to false.
 */
package app.account.settings

import androidx.compose.runtime.MutableState

class HideDeleteDialogAction(private val visibleState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() { visibleState.value = false }
}
