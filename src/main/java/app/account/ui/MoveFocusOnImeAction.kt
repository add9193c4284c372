/*
 * Serves as an IME action handler. It ignores the KeyboardActionScope argument and passes every
 * call on to the FocusManager it holds.
 */
package app.account.ui

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager

// Moves focus down when the keyboard action fires.
class MoveFocusOnImeAction(
    private val focusManager: FocusManager,
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        focusManager.moveFocus(FocusDirection.Down)
    }
}
