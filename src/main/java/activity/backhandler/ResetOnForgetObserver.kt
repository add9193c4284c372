/*
 * Dispatches Reset to the package store when the Compose effect that returned this object is
 * disposed.
 */
package activity.backhandler

import app.ephone.telecom.airtime_package.application.telePackages.TelePackagesStore
import app.ephone.telecom.airtime_package.application.telePackages.TelePackagesStoreEvents
import androidx.compose.runtime.DisposableEffectResult

/**
 * Resets the package store when disposed.
 */
internal class ResetOnForgetObserver(
    private val store: TelePackagesStore
) : DisposableEffectResult {
    /**
     * Compose calls this when the effect leaves composition or its keys change, so both cases
     * clear the store's state.
     */
    override fun dispose() {
        store.dispatch(TelePackagesStoreEvents.Reset)
    }
}
