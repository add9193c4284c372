/*
 * Effect result that, when disposed, clears focus through the focus manager and then hides the
 * soft keyboard if a controller was given.
 */
package app.packagesearch.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

class RememberedDisposable(
    private val focusManager: FocusManager,
    private val keyboardController: SoftwareKeyboardController?,

    ) : DisposableEffectResult {
    override fun dispose() {
        focusManager.clearFocus()
        keyboardController?.hide()
    }
}
