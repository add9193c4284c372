/*
 * Click handler that sets its shared flag to false, whatever its prior value.
 */
package app.ephone.ui

import androidx.compose.runtime.MutableState

class ResetFlagAction(
    private val flag: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        flag.value = false
    }
}
