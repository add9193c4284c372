/*
 * Computes the next CybeNoState for each event by copying the current state and changing one
 * field. Loaded and Opened set the page directly. Login events change the page only while it is
 * Login. The location events replace their own fields, and every other event leaves the state
 * unchanged.
 */
package app.ephone.uber.state

import optional.Empty
import optional.Loaded
import result.Result
import redux.Event
import redux.Reducer
import redux.State
import app.uber.auth.AuthErrors

object CybeNoReducer : Reducer<CybeNoState, CybeNoEvents> {

    override fun reduce(state: CybeNoState, event: CybeNoEvents): CybeNoState {
        val currentState = (state as CybeNoState)
        val currentEvent = event as CybeNoEvents

        if (currentEvent is CybeNoEvents.Loaded) {
            // Failure(e) becomes Failed(e), Success(Empty) becomes a fresh Login(), and
            // Success(Loaded(p)) becomes LoggedIn(p).
            val pageState = when (val result = currentEvent.result) {
                is Result.Failure -> PageState.Failed(result.error)
                is Result.Success -> when (val profile = result.value) {
                    is Empty -> PageState.Login()
                    is Loaded -> PageState.LoggedIn(profile.value)
                }
            }
            return currentState.copy(
                currentPageState = pageState
            )
        } else if (currentEvent is CybeNoEvents.Opened) {
            // Each Opened resets the page to Idle until the next Loaded arrives.
            return currentState.copy(
                currentPageState = PageState.Idle
            )
        } else if (currentEvent is CybeNoEvents.LoginPageEvents) {

            // Login events have an effect only on a Login page. For example, a LoginCompleted that
            // arrives while the page is Idle or LoggedIn leaves it unchanged.
            val newPageState = when (val pageState = currentState.currentPageState) {
                is PageState.Login -> when (currentEvent) {
                    is CybeNoEvents.LoginPageEvents.LoginRequested -> pageState

                    is CybeNoEvents.LoginPageEvents.LoginRedirected -> PageState.Login(
                        isLoggingIn = true
                    )

                    is CybeNoEvents.LoginPageEvents.LoginCompleted -> when (val result = currentEvent.result) {
                        is Result.Success -> PageState.LoggedIn(result.value)
                        is Result.Failure -> PageState.Failed(result.error as AuthErrors)
                    }
                }

                else -> pageState
            }

            return currentState.copy(
                currentPageState = newPageState
            )
        } else if (currentEvent is CybeNoEvents.LocationServiceStatusChanged) {
            return currentState.copy(locationServiceStatus = currentEvent.locationStatus)
        } else if (currentEvent is CybeNoEvents.UserLocationChanged) {
            val location = currentEvent.latestLocation

            return currentState.copy(
                userLocation = location
            )
        }

        // Closed and any event not matched above return the same state instance.
        return currentState
    }
}
