/*
 * A no-argument callback that sets the shared visibility flag back to false, whatever its current
 * value.
 */
package app.banking.home

import androidx.compose.runtime.MutableState

class VisibilityResetAction(
    private val visibleState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        visibleState.value = false
    }
}
