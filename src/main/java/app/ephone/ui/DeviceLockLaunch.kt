/*
 * Click handler for the bank side: when no lock is set up for the device it runs the bank settings
 * coroutine, otherwise it reports the inverted bank lock state. Both branches launch in the given
 * scope, so invoke returns before either one finishes.
 */
package app.ephone.ui

import app.bank.analytics.BankEventStore
import app.ephone.navigation.state.NavigationStore
import lock3.LockStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.runtime.State

class DeviceLockLaunch(
    private val deviceId: String,
    private val scope: CoroutineScope,
    private val navigator: NavigationStore,
    private val events: BankEventStore,
    private val lockState: State<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        if (!LockStore.isLockSetup(deviceId)) {
            scope.launch {
                bankSettingsCoroutine(navigator, deviceId)
            }
        } else {
            scope.launch {
                BankLockStateSync(
                    events,
                    lockState
                )
            }
        }
    }
}
