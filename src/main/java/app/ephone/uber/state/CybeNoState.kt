/*
 * Immutable screen state that the reducer replaces through copy. It starts Idle, with a default
 * LocationStatus and no user location.
 */
package app.ephone.uber.state

import app.location2.LocationStatus
import redux.State
import uber.UserLocation

data class CybeNoState(
    val currentPageState: PageState = PageState.Idle,
    val locationServiceStatus: LocationStatus = LocationStatus(),
    val userLocation: UserLocation? = null,
    val isInternetServiceAvailable: Boolean = false
) : State
