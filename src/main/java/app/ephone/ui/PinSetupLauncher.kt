/*
 * Runs changeLockPin for one device in a new coroutine on the IO dispatcher, so invoke returns
 * without waiting for it.
 */
package app.ephone.ui

import app.ephone.navigation.state.NavigationStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PinSetupLauncher(private val navigator: NavigationStore, private val deviceId: String) {
    operator fun invoke(){
        CoroutineScope(Dispatchers.IO).launch {
            changeLockPin(navigator, deviceId)
        }
    }
}
