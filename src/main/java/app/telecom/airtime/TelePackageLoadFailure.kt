package app.telecom.airtime

/**
 * Load failure wrapper for packages, shaped like the category and duration wrappers.
 */
data class TelePackageLoadFailure(val value: PackageLoadError)
