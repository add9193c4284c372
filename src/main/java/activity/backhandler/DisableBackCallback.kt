/*
 * Dispose turns the wrapped back-press callback off so it stops handling back presses.
 */
package activity.backhandler

import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.DisposableEffectResult

internal class DisableBackCallback(
    private val callback: OnBackPressedCallback,
) : DisposableEffectResult {
    override fun dispose() {
        callback.isEnabled = false
    }
}
