package app.ephone.ui

import androidx.compose.runtime.MutableState
import kotlin.Function0
import kotlin.Unit

/**
 * Sets a boolean state to true.
 */
class SetBooleanTrue(private val state: MutableState<Boolean>) : Function0<Unit> {
    /**
     * It always writes true, so tapping again while open keeps the menu open.
     */
    override fun invoke() {
        state.value = true
    }
}
