/*
 * Defines the events the location store handles: caller requests, results the location effect
 * dispatches, and pause or resume commands for the listeners. Both the reducer and the effect
 * match every one of them.
 */
package app.ephone.libs.location.store

import app.location.LocationStatus
import com.google.android.gms.maps.model.LatLng
import optional.Optional
import redux.Event

sealed interface LocationEvents : Event {

    object UserLocationRequested : LocationEvents
    object RequestPermission : LocationEvents
    data class RequestPermissionFailed(val issue: Exception) : LocationEvents
    object Initialize : LocationEvents
    data class Initialized(
        val locationStatus: Optional<LocationStatus>,
        val hasPermission: Boolean,
    ) : LocationEvents

    object PauseLocationListeners : LocationEvents
    object ResumeLocationListeners : LocationEvents
    data class UserLocationFetched(val location: LatLng) : LocationEvents
    data class LocationPermissionChanged(val granted: Boolean) : LocationEvents
}
