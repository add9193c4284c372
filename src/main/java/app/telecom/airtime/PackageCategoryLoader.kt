/*
 * A CacheRepository of TelePackageCategory lists whose failures are PackageCategoryLoadFailure.
 */
package app.telecom.airtime

import app.data.CacheRepository
import prilezo.TelePackageCategory

interface PackageCategoryLoader: CacheRepository<List<TelePackageCategory>, PackageCategoryLoadFailure>
