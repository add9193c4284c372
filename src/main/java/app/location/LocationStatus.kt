package app.location

/**
 * Current location provider status.
 */
data class LocationStatus(
    /** Whether GPS provider is currently enabled. */
    val isGpsEnabled: Boolean = false,
    /** Whether network provider is currently enabled. */
    val isNetworkEnabled: Boolean = false,
)
