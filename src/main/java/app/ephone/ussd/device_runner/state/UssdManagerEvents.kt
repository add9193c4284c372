package app.ephone.ussd.device_runner.state

import app.ephone.ussd.device_runner.domain.entities.UssdRunnerDeviceAccount
import events2.UssdEvent
import optional.Optional
import redux.Event

/**
 * Events of the USSD manager pages: opening, signing in with a login code, and the home page's
 * refresh, connection and logout actions.
 */
sealed interface UssdManagerEvents : Event {

    object Opened : UssdManagerEvents

    // The account kept on the device, as Opened's lookup found it (Empty: not signed in).
    data class AccountLoaded(val account: Optional<UssdRunnerDeviceAccount>) : UssdManagerEvents

    sealed interface Login : UssdManagerEvents {
        data class Requested(val code: String) : Login

        data class Failed(val failure: UssdEvent) : Login

        data class Succeeded(val account: UssdRunnerDeviceAccount) : Login
    }

    sealed interface HomeEvents : UssdManagerEvents {
        object RefreshRequested : HomeEvents

        object RefreshSucceeded : HomeEvents

        object RefreshFailed : HomeEvents

        object ConnectRequested : HomeEvents

        object DisconnectRequested : HomeEvents

        object Logout : HomeEvents
    }
}
