/*
 * Builds a keyboard-action callback that moves focus to the next field below.
 */
package app.account.ui

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager

/**
 * Moves focus down one step each time the IME action fires; it ignores the action scope.
 */
fun FocusRequestAction(focusManager: FocusManager): KeyboardActionScope.() -> Unit =
    { focusManager.moveFocus(FocusDirection.Down) }
