/*
 * Pair of provider flags; a default-constructed value reports both disabled.
 */
package app.location2

data class LocationStatus(
    val isGpsEnabled: Boolean = false,
    val isNetworkEnabled: Boolean = false
)
