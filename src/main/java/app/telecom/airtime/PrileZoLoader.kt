package app.telecom.airtime

import app.data.CacheRepository
import prilezo.PrileZo

/**
 * Loads package lists; failures come back as PrileZoLoadFailure wrapping a PackageLoadError.
 */
interface PrileZoLoader: CacheRepository<List<PrileZo>, PrileZoLoadFailure>
