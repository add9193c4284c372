package app.ephone.ussd.device_runner.state

import d9.UssdSessionGateway
import redux.Middleware
import result.Result
import ussd.login.UssdManagerLoginPort
import ussd.login.DeviceAccountPort

/**
 * The USSD manager's effects: looks up the account kept on the device when the page opens, signs in
 * with a login code (the account is kept on success), refreshes the USSD graphs, and forgets the
 * account on logout.
 */
class UssdManagerEventHandler(
    private val accountPort: DeviceAccountPort,
    private val ussdPort: UssdManagerLoginPort,
    private val sessionGateway: UssdSessionGateway,
) : Middleware<DeviceRunnerState, UssdManagerEvents> {
    override suspend fun onEvent(
        dispatch: (UssdManagerEvents) -> Unit,
        event: UssdManagerEvents,
        oldState: DeviceRunnerState,
        newState: DeviceRunnerState,
    ) {
        when (event) {
            is UssdManagerEvents.Opened -> dispatch(UssdManagerEvents.AccountLoaded(accountPort.loadAccount()))
            is UssdManagerEvents.Login.Requested -> when (val result = ussdPort.login(event.code)) {
                is Result.Success -> {
                    accountPort.connect(result.value)
                    dispatch(UssdManagerEvents.Login.Succeeded(result.value))
                }
                is Result.Failure -> dispatch(UssdManagerEvents.Login.Failed(result.error))
            }
            is UssdManagerEvents.HomeEvents.RefreshRequested -> dispatch(
                try {
                    sessionGateway.refresh()
                    UssdManagerEvents.HomeEvents.RefreshSucceeded
                } catch (exception: Exception) {
                    UssdManagerEvents.HomeEvents.RefreshFailed
                }
            )
            is UssdManagerEvents.HomeEvents.Logout -> accountPort.disconnect()
            else -> Unit
        }
    }
}
