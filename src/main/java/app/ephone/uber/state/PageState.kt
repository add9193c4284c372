package app.ephone.uber.state

import uber.UberUserProfile
import redux.State
import app.uber.auth.AuthErrors

sealed interface PageState : State {

    object Idle : PageState
    /**
     * The reducer sets isLoggingIn to true once a login redirect arrives.
     */
    data class Login(val isLoggingIn: Boolean = false) : PageState
    class LoggedIn(val userProfile: UberUserProfile) : PageState
    class Failed(val failure: AuthErrors) : PageState

}
