/*
 * Connects the location store's events to the permission store, the activity manager and a timed
 * location source, and reports each outcome back through the dispatch callback. Initialize and
 * ResumeLocationListeners collect one shared location flow in an IO scope, and
 * PauseLocationListeners cancels those collectors. The branches for events this effect dispatches
 * itself do nothing.
 */
package app.ephone.libs.location.store

import app.ephone.libs.activity_manager.ActivityManagerStore
import app.ephone.libs.location.store.LocationEvents.*
import app.ephone.libs.permission.state.PermissionEvents
import app.ephone.libs.permission.state.PermissionStore
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import location2.LocationState
import optional.Empty
import optional.Loaded
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import permission2.LocationFine
import permission2.PermissionResult
import redux.Middleware
import quaderex.TimedFlowSource
import kotlin.time.Duration.Companion.seconds

class LocationEffect(
    private val permissionStore: PermissionStore,
    private val locationService:  TimedFlowSource,
) : Middleware<LocationState, LocationEvents>, KoinComponent {

    /**
     * CoroutineScope adds a Job when the context has none, so cancelling its children on pause
     * stops the collectors but leaves the scope usable for later launches.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO)
    /**
     * The flow is built on first use and shared by every branch, but each launchIn or first call
     * starts its own collection, and each collection converts every value to a LatLng.
     */
    private val locationFlow: Flow<LatLng> by lazy { locationService.watch(10.seconds).map { LatLng(it.latitude, it.longitude) } }

    override suspend fun onEvent(
        dispatch: (LocationEvents) -> Unit,
        event: LocationEvents,
        prevState: LocationState,
        currentState: LocationState
    ) {
        handleEvent(dispatch, event)
    }

    private suspend fun handleEvent(dispatch: (LocationEvents) -> Unit, events: LocationEvents)
    {
        when (events) {

            Initialize -> {
                // Collection starts only when fine location is already granted; otherwise
                // Initialized reports an idle status and no permission.
                if (permissionStore.isGranted(LocationFine)) {
                    val locationStatus = locationService.getEvents()
                    locationFlow.onEach { location ->
                        dispatch(UserLocationFetched(location))
                    }.launchIn(scope)

                    dispatch(
                        Initialized(
                        locationStatus= Loaded(locationStatus),
                        hasPermission = true,
                        )
                    )
                } else {
                    dispatch(
                        Initialized(
                            locationStatus = Empty.IdleState,
                            hasPermission = false,
                        )
                    )
                }

                // This listener is registered in both branches, and on each change it reads
                // isGranted again.
                permissionStore.listenPermissionChangeAndRun (permissions = listOf(LocationFine)) {
                    dispatch (
                        LocationPermissionChanged(
                            permissionStore.isGranted(LocationFine)
                        )
                    )
                }
            }

            RequestPermission -> {
                val activityManager = get<ActivityManagerStore>()
                // The first active record's activity is preferred, with the first live one as a
                // fallback, because the request needs an activity class.
                val activeActivity = activityManager.getFirstActiveRecord()?.activity
                    ?: activityManager.getFirstLiveActivity()?.activity
                if (activeActivity == null) {
                    dispatch(RequestPermissionFailed(
                        issue =  IllegalStateException("No active activity found"),
                        ))
                    return
                }
                val activityClass = activeActivity.javaClass.kotlin

                // 3003 is the request code of the location permission request
                permissionStore.dispatch(
                    PermissionEvents.MakeRequest.Requested(listOf(LocationFine), activityClass, 3003)
                )
                // The permission, request code and activity class match the request above, so the
                // result that comes back belongs to that request.
                val result = permissionStore.awaitPermissionResult(LocationFine, 3003, activityClass)
                // Only an exact Granted result gives true; a missing entry for LocationFine counts
                // as denied.
                dispatch(LocationPermissionChanged(result[LocationFine] == PermissionResult.Granted))
            }

            UserLocationRequested -> {
                // If this collection ends without a value, first starts another, which throws
                // NoSuchElementException if that one is empty too.
                val lastLocation = locationFlow.firstOrNull()
                dispatch(UserLocationFetched(lastLocation ?: locationFlow.first()))
            }

            PauseLocationListeners -> {
                // This cancels every collector launched in the scope, including the one started by
                // Initialize.
                scope.coroutineContext.cancelChildren()
            }

            ResumeLocationListeners -> {
                // A new collector is started each time this event arrives.
                locationFlow.onEach { location ->
                    dispatch(UserLocationFetched(location))
                }.launchIn(scope)
            }

            is LocationPermissionChanged -> {
            }

            is Initialized -> {
            }

            is UserLocationFetched -> {
            }

            is RequestPermissionFailed -> {
            }
        }
    }

}
