package app.telecom.airtime

import app.data.CacheRepository
import prilezo.TelePackageDuration

/**
 * Loads duration lists; failures come back as TelePackageDurationLoadFailure wrapping a
 * PackageLoadError.
 */
interface TelePackageDurationLoader: CacheRepository<List<TelePackageDuration>, TelePackageDurationLoadFailure>
