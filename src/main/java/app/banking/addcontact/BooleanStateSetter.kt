/*
 * Adapts a MutableState<Boolean> into a plain (Boolean) -> Unit setter callback.
 */
package app.banking.addcontact

import androidx.compose.runtime.MutableState

private class BooleanStateSetter(
    private val visibleState: MutableState<Boolean>
) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        visibleState.value = value
    }
}
