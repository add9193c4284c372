/*
 * Opens a dropdown by setting the shared expanded state to true.
 */
package app.ephone.payment

import androidx.compose.runtime.MutableState

class ExpandAction(
    private val expanded: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        expanded.value = true
    }
}
