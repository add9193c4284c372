/*
 * Keyboard action ignoring its scope and running the wrapped lambda, here onRecharge.
 */
package app.airtime

import androidx.compose.foundation.text.KeyboardActionScope

class FocusCallbackFunction(val onClearFocus: () -> Unit) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        onClearFocus.invoke()
    }
}
