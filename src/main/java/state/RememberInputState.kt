package state

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState

/**
 * A field's text: it starts from value (and starts again when the caller hands a new one), and each
 * text written to it also goes to onValueChanged, so the caller's map keeps the edited value.
 */
@Composable
fun rememberInputState(value: String, onValueChanged: (String) -> Unit): MutableState<String> {
    val onChanged by rememberUpdatedState(onValueChanged)
    val text = remember(value) { mutableStateOf(value) }
    return remember(text) {
        object : MutableState<String> by text {
            override var value: String
                get() = text.value
                set(input) {
                    text.value = input
                    onChanged(input)
                }
        }
    }
}
