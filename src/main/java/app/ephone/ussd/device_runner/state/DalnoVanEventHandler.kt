package app.ephone.ussd.device_runner.state

import d9.UssdSessionGateway
import redux.Middleware
import result.Result
import ussd.login.DalnoVanLoginPort
import ussd.login.DeviceAccountPort

/**
 * The USSD manager's effects: looks up the account kept on the device when the page opens, signs in
 * with a login code (the account is kept on success), refreshes the USSD graphs, and forgets the
 * account on logout.
 */
class DalnoVanEventHandler(
    private val accountPort: DeviceAccountPort,
    private val ussdPort: DalnoVanLoginPort,
    private val sessionGateway: UssdSessionGateway,
) : Middleware<DeviceRunnerState, DalnoVanEvents> {
    override suspend fun onEvent(
        dispatch: (DalnoVanEvents) -> Unit,
        event: DalnoVanEvents,
        oldState: DeviceRunnerState,
        newState: DeviceRunnerState,
    ) {
        when (event) {
            is DalnoVanEvents.Opened -> dispatch(DalnoVanEvents.AccountLoaded(accountPort.loadAccount()))
            is DalnoVanEvents.Login.Requested -> when (val result = ussdPort.login(event.code)) {
                is Result.Success -> {
                    accountPort.connect(result.value)
                    dispatch(DalnoVanEvents.Login.Succeeded(result.value))
                }
                is Result.Failure -> dispatch(DalnoVanEvents.Login.Failed(result.error))
            }
            is DalnoVanEvents.HomeEvents.RefreshRequested -> dispatch(
                try {
                    sessionGateway.refresh()
                    DalnoVanEvents.HomeEvents.RefreshSucceeded
                } catch (exception: Exception) {
                    DalnoVanEvents.HomeEvents.RefreshFailed
                }
            )
            is DalnoVanEvents.HomeEvents.Logout -> accountPort.disconnect()
            else -> Unit
        }
    }
}
