/*
 * A store for device runner state that starts Idle, with UssdManagerReducer computing each next
 * state.
 */
package app.ephone.ussd.device_runner.state

import app.ephone.ussd.device_runner.domain.SocketConnection
import redux.Store

class DeviceRunnerViewModel(
    defaultEffect: UssdManagerEventHandler,
    socketConnection: SocketConnection
): Store<DeviceRunnerState, UssdManagerEvents>(
    initialState = DeviceRunnerState.Idle,
    reducer = UssdManagerReducer
) {
    /**
     * The default effect handler is registered before the socket connection middleware.
     */
    init {
        addMiddleware(defaultEffect)
        addMiddleware(socketConnection)
    }
}
