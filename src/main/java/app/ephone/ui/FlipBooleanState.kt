/*
 * Click handler toggling a Boolean state, e.g. opening or closing SimSelectionRow's dropdown.
 */
package app.ephone.ui

import androidx.compose.runtime.MutableState
import kotlin.Function0

/** Flip the bit **/
class FlipBooleanState(private val state: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        state.value = !state.value
    }
}
