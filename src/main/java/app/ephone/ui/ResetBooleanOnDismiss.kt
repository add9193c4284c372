package app.ephone.ui

import androidx.compose.runtime.MutableState
import kotlin.Function0
import kotlin.Unit

/** Resets the boolean state to false. **/
class ResetBooleanOnDismiss(private val state: MutableState<Boolean>) : Function0<Unit> {
    /**
     * It always writes false, so repeated dismiss calls keep the menu closed.
     */
    override fun invoke() {
        state.value = false
    }
}
