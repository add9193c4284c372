package app.telecom.airtime

/**
 * Load failure wrapper for package categories.
 */
data class PackageCategoryLoadFailure(val value: PackageLoadError)
