/*
 * Cleanup for the input field's DisposableEffect: on disposal it releases focus and hides the
 * software keyboard.
 */
package app.balance.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController

class BalanceDisposable(
    private val controller: FocusRequester, private val platformView: SoftwareKeyboardController?
) : DisposableEffectResult {
    override fun dispose() {
        // runCatching keeps a failing freeFocus from skipping the keyboard hide below.
        runCatching { controller.freeFocus() }
        platformView?.hide()
    }
}
