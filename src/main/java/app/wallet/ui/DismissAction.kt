/*
 * Menu-item callback that runs the given confirm action first and then hides the menu by setting
 * its visibility state to false.
 */
package app.wallet.ui

import androidx.compose.runtime.MutableState

internal class DismissAction(onConfirm: () -> Unit,
        visibleState: MutableState<Boolean>) : Function0<Unit> {
    private val onConfirm: () -> Unit
    private val visibleState: MutableState<Boolean>
    init {
        this.onConfirm = onConfirm
        this.visibleState = visibleState
    }

    override fun invoke() {
        onConfirm.invoke()
        visibleState.value = false
    }
}
