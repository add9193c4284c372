package app.telecom.airtime

import app.data.CacheRepository
import prilezo.TelePackage

/**
 * Loads package lists; failures come back as TelePackageLoadFailure wrapping a PackageLoadError.
 */
interface TelePackageLoader: CacheRepository<List<TelePackage>, TelePackageLoadFailure>
