/*
 * Callback that forces the wrapped Boolean state to false, whatever its current value.
 */
package app.ephone.ui

import androidx.compose.runtime.MutableState
import kotlin.Function0
import kotlin.Unit

/** Reset a bit **/
class ResetBooleanState(private val state: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        state.value = false
    }
}
