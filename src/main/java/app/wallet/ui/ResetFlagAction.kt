/*
 * Callback whose only effect is setting the given visibility state to false, for example to close
 * a menu.
 */
package app.wallet.ui

import androidx.compose.runtime.MutableState

internal class ResetFlagAction(visibleState: MutableState<Boolean>) : Function0<Unit> {
    private val visibleState: MutableState<Boolean>
    init {
        this.visibleState = visibleState
    }

    override fun invoke() {
        visibleState.value = false
    }
}
