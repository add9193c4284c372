/*
 * Builds the location store from a default LocationState, LocationReducer, and the injected
 * LocationEffect as middleware.
 */
package app.ephone.libs.location.store

import location2.LocationState
import redux.Store

class LocationStore(
    effect: LocationEffect,
) : Store<LocationState, LocationEvents>(
    initialState = LocationState(),
    reducer = LocationReducer,
    middleware = effect
) {
    companion object
}
