package app.ephone.uber.state

import androidx.activity.ComponentActivity
import optional.Optional
import result.Result
import app.location2.LocationStatus
import uber.UberUserProfile
import redux.Event
import app.uber.auth.AuthErrors
import uber.UserLocation

/**
 * Both CybeNoEffectHandler and CybeNoReducer cast every event to this type, so their store
 * must dispatch only these events.
 */
sealed interface CybeNoEvents : Event {

    class Opened(
        val activity: ComponentActivity
    ) : CybeNoEvents

    class Closed(
        val activity: ComponentActivity
    ) : CybeNoEvents

    /**
     * The reducer maps Failure to Failed, an Empty profile to Login, and a Present profile to
     * LoggedIn.
     */
    class Loaded(
        val result: Result<AuthErrors, Optional<UberUserProfile>>
    ) : CybeNoEvents

    sealed interface LoginPageEvents : CybeNoEvents {

        object LoginRequested : LoginPageEvents

        class LoginRedirected(
            val code: String
        ) : LoginPageEvents

        /**
         * The reducer maps a Success to LoggedIn and a Failure to Failed.
         */
        class LoginCompleted(val result: Result<*, UberUserProfile>) : LoginPageEvents
    }

    data class LocationServiceStatusChanged(val locationStatus: LocationStatus) : CybeNoEvents

    data class UserLocationChanged(
        val latestLocation: UserLocation
    ) : CybeNoEvents

}
