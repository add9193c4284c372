/*
 * Ends a MainController's observation of an activity when the Compose effect that returned this
 * result is disposed.
 */
package app.ephone.location

import androidx.activity.ComponentActivity
import androidx.compose.runtime.DisposableEffectResult

internal class ControllerDisposable(
    private val controller: MainController,
    private val activity: ComponentActivity
) : DisposableEffectResult {
    override fun dispose() {
        controller.stopObserving(activity)
    }
}
