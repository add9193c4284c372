/*
 * Sends the wallet store a lock-change event with the negated lock state; DeviceLockCheck calls it
 * from a launched coroutine.
 */
package app.ephone.ui

import app.ephone.wallet.core.state.WalletEvents
import app.wallet.analytics.WalletSettingsStore
import androidx.compose.runtime.State

suspend fun WalletLockStateSync(
    events: WalletSettingsStore,
    lockState: State<Boolean>
) {
    events.dispatch(
        WalletEvents.WalletLockStateChanged(
            !lockState.value
        )
    )
}
