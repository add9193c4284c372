/*
 * Computes the next location state as a copy of the previous one with a few fields changed.
 * Initialize is the exception: it starts over from a default LocationState.
 */
package app.ephone.libs.location.store

import app.ephone.libs.location.store.LocationEvents.*
import location2.LocationState
import optional.Loaded
import redux.Reducer

object LocationReducer : Reducer<LocationState, LocationEvents> {

    override fun reduce(
        state: LocationState,
        event: LocationEvents
    ): LocationState {
        // Initialized sets listening to true even when hasPermission is false.
        return when (event) {
            Initialize -> LocationState()

            is Initialized -> state.copy(
                locationStatus = event.locationStatus,
                hasLocationPermission = Loaded(event.hasPermission),
                initialized = true,
                listening = true,
            )

            is PauseLocationListeners -> state.copy(
                listening = false,
            )

            is ResumeLocationListeners -> state.copy(
                listening = true,
            )

            // Location requests and permission requests share one requesting flag. Any fetched
            // location, permission change or permission failure clears it, so whichever outcome
            // arrives first ends both kinds of pending request.
            UserLocationRequested -> state.copy(
                requesting = true,
            )

            is UserLocationFetched -> state.copy(
                userCurrentLocation = Loaded(event.location),
                requesting = false,
            )

            is RequestPermission -> state.copy(
                requesting = true,
            )

            is RequestPermissionFailed -> state.copy(
                requesting = false,
            )

            is LocationPermissionChanged -> state.copy(
                hasLocationPermission = Loaded(event.granted),
                requesting = false,
            )
        }
    }

}
