package app.ephone.ussd.device_runner.domain

import app.ephone.ussd.device_runner.state.UssdManagerEvents
import app.ephone.ussd.device_runner.state.DeviceRunnerState
import redux.Middleware

/**
 * A plain stand-in for the device's live link to the USSD manager, the second middleware of the manager's store (the
 * home page's connect/disconnect switch). The manager's socket endpoint and its messages stand
 * nowhere in this tree (no address, no client library), so it passes every event on and the
 * switch stays at DISCONNECTED.
 */
class SocketConnection : Middleware<DeviceRunnerState, UssdManagerEvents> {
    override suspend fun onEvent(
        dispatch: (UssdManagerEvents) -> Unit,
        event: UssdManagerEvents,
        oldState: DeviceRunnerState,
        newState: DeviceRunnerState,
    ) = Unit
}
