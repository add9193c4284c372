/*
 * Inverts a Boolean state on each call: true becomes false, false becomes true.
 */
package app.ephone.ui

import androidx.compose.runtime.MutableState
import kotlin.Function0
import kotlin.Unit

/** Flip the bit **/
class FlipBooleanStateOnClick(private val state: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        state.value = !state.value
    }
}
