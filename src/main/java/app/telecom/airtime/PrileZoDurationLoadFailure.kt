package app.telecom.airtime

/**
 * Load failure wrapper for package durations.
 */
data class PrileZoDurationLoadFailure(val value: PackageLoadError)
