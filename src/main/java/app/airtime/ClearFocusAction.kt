package app.airtime

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusRequester

// Moves focus to the given requester when the keyboard action fires
class ClearFocusAction(val focusRequester: FocusRequester) : (KeyboardActionScope) -> Unit {
    /**
     * Ignores the keyboard scope and only calls a() on the stored requester.
     */
    override fun invoke(scope: KeyboardActionScope) {
        focusRequester.requestFocus()
    }
}
