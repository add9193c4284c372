package app.ephone.ussd.device_runner.state

import optional.Loaded
import redux.Reducer

/**
 * The USSD manager's pages: the login form until an account is signed in, then the home page.
 */
object UssdManagerReducer : Reducer<DeviceRunnerState, UssdManagerEvents> {
    override fun reduce(state: DeviceRunnerState, event: UssdManagerEvents): DeviceRunnerState = when (event) {
        is UssdManagerEvents.AccountLoaded -> when (val account = event.account) {
            is Loaded -> DeviceRunnerState.Home(account.value)
            else -> DeviceRunnerState.Login()
        }
        is UssdManagerEvents.Login.Requested -> DeviceRunnerState.Login(isLoggingIn = true)
        is UssdManagerEvents.Login.Failed -> DeviceRunnerState.Login(loginFailure = event.failure)
        is UssdManagerEvents.Login.Succeeded -> DeviceRunnerState.Home(event.account)
        is UssdManagerEvents.HomeEvents.RefreshRequested ->
            (state as? DeviceRunnerState.Home)?.copy(isRefreshing = true) ?: state
        is UssdManagerEvents.HomeEvents.RefreshSucceeded, is UssdManagerEvents.HomeEvents.RefreshFailed ->
            (state as? DeviceRunnerState.Home)?.copy(isRefreshing = false) ?: state
        is UssdManagerEvents.HomeEvents.Logout -> DeviceRunnerState.Login()
        else -> state
    }
}
