/*
 * Redux-style location state snapshot: values not yet known start as Empty, and the initialized,
 * requesting and listening flags default to false.
 */
package location2

import app.location.LocationStatus
import com.google.android.gms.maps.model.LatLng
import optional.Empty
import optional.Optional
import redux.State

data class LocationState(
    val userCurrentLocation: Optional<LatLng> = Empty,
    val locationStatus: Optional<LocationStatus> = Empty,
    val hasLocationPermission: Optional<Boolean> = Empty,
    val initialized: Boolean = false,
    val requesting: Boolean = false,
    val listening: Boolean = false,
) : State
