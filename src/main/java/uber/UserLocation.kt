package uber

/**
 * The user's latest position, as the Uber page's state keeps it.
 */
data class UserLocation(val latitude: Double, val longitude: Double)
