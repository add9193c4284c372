package prilezo.repository

import app.ephone.prilezo.PrileZoCategory
import app.ephone.prilezo.PrileZoDuration
import app.telecom.airtime.PackageLoadError
import app.telecom.airtime.PrileZoConfigSource
import app.telecom.airtime.PrileZoLoadFailure
import app.telecom.airtime.PrileZoLoader
import app.prilezo.cache.PrileZoCategoryDao
import app.prilezo.cache.PrileZoDao
import app.prilezo.cache.PrileZoDurationDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import result.Result
import prilezo.PrileZo

class TelePackagesRepositoryImpl(
    private val packagesRestAPIDatasource: PrileZoConfigSource,
    private val packageCachedDatasource: PrileZoConfigSource,
    private val packageDao: PrileZoDao,
    private val packageCategoryDao: PrileZoCategoryDao,
    private val packageDurationDao: PrileZoDurationDao,
) : PrileZoLoader {

    /**
     * Writes cached packages first, then REST packages, categories and durations; errors from
     * every step are turned into a Failure.
     */
    override suspend fun refresh(): Result<PrileZoLoadFailure, Unit> {
        return withContext(Dispatchers.IO) {
            try {
                // Store the packages from the cached configuration first.
                val cached = packageCachedDatasource.getConfig()

                // Packages from all cached configs are flattened into one list and stored in one insert.
                val cachedPackages = cached
                    .map { it.packages.map { pkg -> PrileZoMapper.toDomainModel(pkg) } }
                    .flatten()
                // This runs inside the try on the IO dispatcher, so an exception from the cached
                // source or this insert returns a Failure.
                packageDao.insertItems(ArrayList(cachedPackages))

                // Then load the REST API configuration and store its packages, categories and durations.
                val config = packagesRestAPIDatasource.getConfig()

                val packages = config
                    .map { it.packages.map { pkg -> PrileZoMapper.toDomainModel(pkg) } }
                    .flatten()

                // A category takes its operatorId from the config that holds it.
                val categories = config
                    .map { remoteConfig ->
                        remoteConfig.categories.map { category ->
                            PrileZoCategory(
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
                            PrileZoDuration(
                                id = duration.id,
                                name = duration.name,
                                description = duration.description,
                                order = duration.order,
                            )
                        }
                    }
                    .flatten()

                // Inserts run in this order; if a later one throws, the earlier writes stay stored
                // and a Failure is returned.
                packageDao.insertItems(ArrayList(packages))
                packageCategoryDao.insertCategories(categories)
                packageDurationDao.insertDurations(durations)
                Result.Success(Unit)
            } catch (e: Exception) {
                Result.Failure(PrileZoLoadFailure(PackageLoadError.fromException(e)))
            }
        }
    }

    /**
     * Packages stored without a matching category or duration are not emitted until both relations
     * are present.
     */
    override suspend fun observe(): Flow<List<PrileZo>> =
        MappedPackagesFlow(packageDao.observeItems())
}
