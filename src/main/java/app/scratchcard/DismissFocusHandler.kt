/*
 * Keyboard action callback that clears focus, without forcing it, and then calls the model's
 * recharge-click handler.
 */
package app.scratchcard

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager

class DismissFocusHandler(private val focusManager: FocusManager, private val model: ScratchCard) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        focusManager.clearFocus(false)
        model.onRechargeClicked()
    }
}
