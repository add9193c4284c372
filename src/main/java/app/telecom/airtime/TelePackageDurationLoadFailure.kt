package app.telecom.airtime

/**
 * Load failure wrapper for package durations.
 */
data class TelePackageDurationLoadFailure(val value: PackageLoadError)
