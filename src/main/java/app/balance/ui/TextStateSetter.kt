/*
 * Function object passed as onTextLayout; each call replaces the state's value with the latest
 * layout result.
 */
package app.balance.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult

class TextStateSetter(private val state: MutableState<TextLayoutResult>) : (TextLayoutResult) -> Unit {
    override fun invoke(it: TextLayoutResult) {
        state.value = it;
    }
}
