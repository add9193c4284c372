/*
 * Click handler: when no lock is set up for the device it opens the lock page, otherwise it
 * launches a coroutine that reports the inverted wallet lock state.
 */
package app.ephone.ui

import app.wallet.analytics.WalletSettingsStore
import lock3.LockStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.runtime.State

class DeviceLockCheck(
    private val deviceId: String,
    private val scope: CoroutineScope,
    private val events: WalletSettingsStore,
    private val lockState: State<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        // Checked on every call rather than cached, so a lock set up in the meantime is seen on
        // the next click.
        if (!LockStore.isLockSetup(deviceId)) {
            openLockPage(deviceId)
        } else {
            scope.launch {
                WalletLockStateSync(
                    events,
                    lockState
                )
            }
        }
    }
}
