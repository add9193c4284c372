/*
 * Dispatches a wallet lock-change event holding the inverse of the current lock value, read once
 * at call time.
 */
package app.ephone.ui

import app.ephone.wallet.core.state.WalletEvents
import app.wallet.analytics.WalletSettingsStore
import androidx.compose.runtime.State

suspend fun WalletLockNotifier(
    events: WalletSettingsStore,
    lockState: State<Boolean>
) {
    events.dispatch(
        WalletEvents.WalletLockStateChanged(
            !lockState.value
        )
    )
}
