/*
 * Wraps a MutableState<String> as a callback that stores each received string into it.
 */
package app.dialer

import androidx.compose.runtime.MutableState

class ValueChangeHandler(
    val valueState: MutableState<String>,
) : (String) -> Unit {

    override fun invoke(value: String) {
        valueState.value = value
    }
}
