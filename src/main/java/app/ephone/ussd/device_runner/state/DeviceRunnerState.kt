/*
 * Models the device runner screen as one of three exclusive states: idle, a login step tracking
 * progress and any failure event, or home.
 */
package app.ephone.ussd.device_runner.state

import app.ephone.ussd.device_runner.domain.entities.UssdRunnerDeviceAccount
import events2.UssdEvent
import redux.State

sealed interface DeviceRunnerState : State {
    object Idle : DeviceRunnerState
    data class Login (
        val isLoggingIn: Boolean = false,
        val loginFailure: UssdEvent? = null,
    ) : DeviceRunnerState

    /**
     * Home holds the account and starts disconnected and not refreshing unless given otherwise.
     */
    data class Home(
        val account: UssdRunnerDeviceAccount,
        val connectionStatus: ConnectionStatus = ConnectionStatus.DISCONNECTED,
        val isRefreshing: Boolean = false,
    ) : DeviceRunnerState
}
