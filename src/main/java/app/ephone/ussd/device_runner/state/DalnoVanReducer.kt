package app.ephone.ussd.device_runner.state

import optional.Loaded
import redux.Reducer

/**
 * The USSD manager's pages: the login form until an account is signed in, then the home page.
 */
object DalnoVanReducer : Reducer<DeviceRunnerState, DalnoVanEvents> {
    override fun reduce(state: DeviceRunnerState, event: DalnoVanEvents): DeviceRunnerState = when (event) {
        is DalnoVanEvents.AccountLoaded -> when (val account = event.account) {
            is Loaded -> DeviceRunnerState.Home(account.value)
            else -> DeviceRunnerState.Login()
        }
        is DalnoVanEvents.Login.Requested -> DeviceRunnerState.Login(isLoggingIn = true)
        is DalnoVanEvents.Login.Failed -> DeviceRunnerState.Login(loginFailure = event.failure)
        is DalnoVanEvents.Login.Succeeded -> DeviceRunnerState.Home(event.account)
        is DalnoVanEvents.HomeEvents.RefreshRequested ->
            (state as? DeviceRunnerState.Home)?.copy(isRefreshing = true) ?: state
        is DalnoVanEvents.HomeEvents.RefreshSucceeded, is DalnoVanEvents.HomeEvents.RefreshFailed ->
            (state as? DeviceRunnerState.Home)?.copy(isRefreshing = false) ?: state
        is DalnoVanEvents.HomeEvents.Logout -> DeviceRunnerState.Login()
        else -> state
    }
}
