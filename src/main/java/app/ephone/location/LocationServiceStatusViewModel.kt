/*
 * Two flags that choose which location screen state is shown.
 */
package app.ephone.location

import app.ui.common.StateListener

data class LocationServiceStatusViewModel(
    val hasLocationPermission: Boolean,
    val isLocationServiceAvailable: Boolean
) : StateListener
