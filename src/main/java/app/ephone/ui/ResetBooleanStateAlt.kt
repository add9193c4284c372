/*
 * Sets the wrapped state to false; ThemeSelectionRow uses it to dismiss its dropdown.
 */
package app.ephone.ui

import androidx.compose.runtime.MutableState
import kotlin.Function0
import kotlin.Unit

/** Reset boolean alt **/
class ResetBooleanStateAlt(private val state: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        state.value = false
    }
}
