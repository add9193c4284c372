/*
 * A callable that hides a caller-owned visibility flag by setting it to false.
 */
package app.banking.home

import androidx.compose.runtime.MutableState

internal class ResetBooleanStateAction(private val visibleState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        visibleState.value = false
    }
}
