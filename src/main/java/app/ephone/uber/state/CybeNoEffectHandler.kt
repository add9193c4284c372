/*
 * Middleware that carries out the side effects of the CybeNo screen's events and dispatches
 * follow-up events through the dispatch function it runs on. On Opened it asks for a fine-location
 * permission check, reports the current GPS and network provider state, waits, loads the login
 * profile and dispatches Loaded. It then registers a provider-change receiver. Closed unregisters
 * that receiver. Login events are passed on to the login gateway. The openGeneration counter is
 * shared by Opened and Closed, so a slow Opened run cannot register a receiver after the screen
 * has already closed.
 */
package app.ephone.uber.state

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import app.ephone.libs.permission.state.PermissionEvents
import app.ephone.libs.permission.state.PermissionStore
import optional.Optional
import result.Result
import kotlinx.coroutines.delay
import app.location2.LocationStateReceiver
import app.location2.LocationStatus
import permission2.LocationFine
import uber.UberUserProfile
import redux.Event
import redux.EventDispatchFunction
import redux.Middleware
import redux.State
import app.uber.auth.AuthErrors
import app.uber.auth.UberLoginGateway
import app.uber.auth.UberStore

class CybeNoEffectHandler(
    private val uberService: UberLoginGateway,
    val locationService: UberStore
) : Middleware<State, Event> {

    /**
     * Set only once an Opened run finishes registering; Closed unregisters whatever receiver is
     * held here.
     */
    private var locationReceiver: LocationStateReceiver? = null

    /**
     * Every Opened and Closed increments this counter. For example, Opened captures 1, and a
     * Closed during the delay makes it 2, so the first run stops before registering.
     */
    private var openGeneration = 0

    private suspend fun EventDispatchFunction.handleEvent(event: CybeNoEvents) {
        when (event) {
            is CybeNoEvents.Opened -> {
                PermissionStore.dispatch(PermissionEvents.CheckStatus.Requested(type = LocationFine))
                // Captured before any suspension so the check after the load can tell whether a
                // later Opened or Closed has run.
                val generation = ++openGeneration
                val context = event.activity

                val locationManager: LocationManager =
                    context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                val isGpsProviderEnabled = locationManager.isProviderEnabled(
                    LocationManager.GPS_PROVIDER
                )
                val isNetworkProviderEnabled = locationManager.isProviderEnabled(
                    LocationManager.NETWORK_PROVIDER
                )
                val state = LocationStatus(
                    isGpsEnabled = isGpsProviderEnabled,
                    isNetworkEnabled = isNetworkProviderEnabled
                )
                // Reports provider status right away, so the state has it before the slower
                // profile load completes.
                invoke(CybeNoEvents.LocationServiceStatusChanged(state))

                // load data here
                delay(2000)
                val loadedUserProfile: Result<AuthErrors, Optional<UberUserProfile>> =
                    uberService.loginSuccess()
                invoke(CybeNoEvents.Loaded(loadedUserProfile))

                // Without this check, a receiver registered after Closed had already run would
                // never be unregistered.
                if (generation != openGeneration) return
                val filter = IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION)
                filter.addAction(Intent.ACTION_PROVIDER_CHANGED)
                // Each provider-change broadcast becomes a LocationServiceStatusChanged event,
                // dispatched through this same function.
                val useCaseCallback = LocationStatusCallback(this)
                val receiver = LocationStateReceiver(useCaseCallback)
                context.registerReceiver(receiver, filter)
                locationReceiver = receiver
            }

            is CybeNoEvents.Closed -> {
                openGeneration++
                val receiver = locationReceiver
                if (null != receiver) {
                    event.activity.unregisterReceiver(receiver)
                }
            }

            is CybeNoEvents.LoginPageEvents.LoginRequested -> {
                uberService.openLoginPage()
            }

            is CybeNoEvents.LoginPageEvents.LoginRedirected -> {
                val token = event.code
                // The gateway exchanges the redirect code for a profile result, and the reducer
                // turns LoginCompleted into LoggedIn or Failed.
                val profile = uberService.processLoginRedirect(token)
                invoke(CybeNoEvents.LoginPageEvents.LoginCompleted(profile))
            }

            else -> {

            }
        }

    }

    override suspend fun onEvent(
        dispatch: EventDispatchFunction,
        event: Event,
        state: State,
        next: State
    ) {
        // Runs with dispatch as the receiver, so each invoke inside handleEvent dispatches a new
        // event into the store.
        dispatch.handleEvent(
            event = event as CybeNoEvents
        )

    }
}
