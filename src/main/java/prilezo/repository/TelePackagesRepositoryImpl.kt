/*
 * Keeps the local package store filled from two configuration sources and exposes it as a flow.
 * refresh first fetches the cached source and stores its packages. It then fetches the REST source
 * and stores its packages, categories and durations. observe only wraps the DAO's item flow, so
 * readers see whatever refresh has written.
 */
package prilezo.repository

import app.ephone.prilezo.TelePackageCategory
import app.ephone.prilezo.TelePackageDuration
import app.telecom.airtime.PackageLoadError
import app.telecom.airtime.TelePackageConfigSource
import app.telecom.airtime.TelePackageLoadFailure
import app.telecom.airtime.TelePackageLoader
import app.prilezo.cache.TelePackageCategoryDao
import app.prilezo.cache.TelePackageDao
import app.prilezo.cache.TelePackageDurationDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import result.Result
import prilezo.TelePackage

class TelePackagesRepositoryImpl(
    private val packagesRestAPIDatasource: TelePackageConfigSource,
    private val packageCachedDatasource: TelePackageConfigSource,
    private val packageDao: TelePackageDao,
    private val packageCategoryDao: TelePackageCategoryDao,
    private val packageDurationDao: TelePackageDurationDao,
) : TelePackageLoader {

    /**
     * Writes cached packages first, then REST packages, categories and durations; errors from
     * every step are turned into a Failure.
     */
    override suspend fun refresh(): Result<TelePackageLoadFailure, Unit> {
        // Both fetches and every insert run on the IO dispatcher, and the caller suspends until
        // all of them finish.
        return withContext(Dispatchers.IO) {
            try {
                // Store the packages from the cached configuration first.
                val cached = packageCachedDatasource.getConfig()

                // Each source yields a collection of configs, and flatten joins the per-config
                // package lists. For example, configs with 3 and 2 packages give one list of 5.
                val cachedPackages = cached
                    .map { it.packages.map { pkg -> TelePackageMapper.toDomainModel(pkg) } }
                    .flatten()
                // This runs inside the try on the IO dispatcher, so an exception from the cached
                // source or this insert returns a Failure.
                packageDao.insertItems(ArrayList(cachedPackages))

                // Then load the REST API configuration and store its packages, categories and durations.
                val config = packagesRestAPIDatasource.getConfig()

                // If the REST fetch or its mapping throws, the cached packages are already
                // inserted and nothing here removes them, yet the call returns a Failure.
                val packages = config
                    .map { it.packages.map { pkg -> TelePackageMapper.toDomainModel(pkg) } }
                    .flatten()

                // Each category takes its operator id from the config that contains it.
                val categories = config
                    .map { remoteConfig ->
                        remoteConfig.categories.map { category ->
                            TelePackageCategory(
                                id = category.id,
                                name = category.name,
                                operatorId = remoteConfig.operatorId,
                                description = category.description,
                                order = category.order,
                            )
                        }
                    }
                    .flatten()

                val durations = config
                    .map { remoteConfig ->
                        remoteConfig.durations.map { duration ->
                            TelePackageDuration(
                                id = duration.id,
                                name = duration.name,
                                description = duration.description,
                                order = duration.order,
                            )
                        }
                    }
                    .flatten()

                // These are separate DAO calls, so an exception in a later one leaves the earlier
                // writes in place.
                packageDao.insertItems(ArrayList(packages))
                packageCategoryDao.insertCategories(categories)
                packageDurationDao.insertDurations(durations)
                Result.Success(Unit)
            } catch (e: Exception) {
                // Any Exception from fetching, mapping or inserting becomes a Failure built from
                // that exception, and it is not rethrown.
                Result.Failure(TelePackageLoadFailure(PackageLoadError.fromException(e)))
            }
        }
    }

    /**
     * No query runs here. The DAO flow is collected only when the returned flow is collected.
     */
    override suspend fun observe(): Flow<List<TelePackage>> =
        MappedPackagesFlow(packageDao.observeItems())
}
