/*
 * Callable action that asks the view model for a home refresh.
 */
package dalnovan.ui

import app.ephone.ussd.device_runner.state.DeviceRunnerState
import app.ephone.ussd.device_runner.state.DeviceRunnerViewModel
import app.ephone.ussd.device_runner.state.UssdManagerEvents

internal class RefreshHomeAction(private val homeState: DeviceRunnerState.Home, private val store: DeviceRunnerViewModel) : () -> Unit {
    override fun invoke() {
        // Skipping the dispatch while a refresh is running stops repeated taps from sending
        // duplicate refresh requests.
        if (!homeState.isRefreshing) {
            store.dispatch(UssdManagerEvents.HomeEvents.RefreshRequested)
        }
    }
}
