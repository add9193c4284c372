/*
 * Text-change callback that writes each new string into the given Compose MutableState.
 */
package app.scratchcard

import androidx.compose.runtime.MutableState

class StateValueSetter(private val state: MutableState<String>) : (String) -> Unit {
    override fun invoke(value: String) {
        state.value = value
    }
}
