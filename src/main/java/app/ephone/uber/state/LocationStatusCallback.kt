/*
 * Adapts a location-status listener into an event callback that wraps each status in
 * LocationServiceStatusChanged.
 */
package app.ephone.uber.state

import app.location2.LocationStatus

class LocationStatusCallback(
    private val callback: (CybeNoEvents) -> Unit
) : (LocationStatus) -> Unit {
    override fun invoke(status: LocationStatus) {
        callback(CybeNoEvents.LocationServiceStatusChanged(status))
    }

}
