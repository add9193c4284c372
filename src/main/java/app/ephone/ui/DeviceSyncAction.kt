/*
 * Handles a device action. A device with no lock set up is removed at once; otherwise, changing
 * its lock PIN is launched on the IO dispatcher.
 */
package app.ephone.ui

import app.ephone.navigation.state.NavigationStore
import lock3.LockStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class DeviceSyncAction(
    private val deviceId: String,
    private val navigationState: NavigationStore
) : () -> Unit {
    override operator fun invoke() {
        if (!LockStore.isLockSetup(deviceId)) {
            // The removal runs on the calling thread, not in a coroutine.
            DeviceRemover.remove(deviceId)
        } else {
            CoroutineScope(Dispatchers.IO).launch {
                changeLockPin(navigationState, deviceId)
            }
        }
    }
}
