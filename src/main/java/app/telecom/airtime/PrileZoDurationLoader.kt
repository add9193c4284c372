package app.telecom.airtime

import app.data.CacheRepository
import prilezo.PrileZoDuration

/**
 * Loads duration lists; failures come back as PrileZoDurationLoadFailure wrapping a
 * PackageLoadError.
 */
interface PrileZoDurationLoader: CacheRepository<List<PrileZoDuration>, PrileZoDurationLoadFailure>
