/*
 * Callback that empties the given text state whenever it is invoked.
 */
package app.pagemenu

import androidx.compose.runtime.MutableState

class ClearStringState(val textState: MutableState<String>) : () -> Unit {
    override fun invoke() {
        textState.value = ""
    }
}
