/*
 * Callable that sets the held boolean state to false when invoked.
 */
package app.banking.addcontact

import androidx.compose.runtime.MutableState

class ClearBooleanStateAction(
    val booleanState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        booleanState.value = false
    }
}
