/*
 * Flips the given visibility flag on each invoke; ChangePinDialog uses it for the new-PIN field's
 * eye icon.
 */
package app.banking.home

import androidx.compose.runtime.MutableState

class ToggleVisibilityAction(
    private val visibleState: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        visibleState.value = !visibleState.value
    }
}
