/*
 * A callable that passes onValueChange the value valueState holds when it is called, not when it
 * was built.
 */
package app.banking.home

import androidx.compose.runtime.MutableState

internal class StateInputEffect(private val onValueChange: (String) -> Unit, private val valueState: MutableState<String>) : () -> Unit {
    override fun invoke() {
        onValueChange(valueState.value)
    }
}
