/*
 * A no-argument callback that hides whatever the shared flag controls by setting it to false.
 */
package app.banking.home

import androidx.compose.runtime.MutableState

class VisibilityHideAction(
    private val visibleState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        visibleState.value = false
    }
}
