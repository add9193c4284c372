package prilezo.repository

import app.telecom.airtime.PackageCategoryLoadFailure

import app.telecom.airtime.PackageCategoryLoader

import app.telecom.airtime.PackageLoadError

import app.telecom.airtime.PrileZoConfigSource

import app.prilezo.cache.PrileZoCategoryDao

import kotlinx.coroutines.Dispatchers

import kotlinx.coroutines.withContext

import result.Result

import prilezo.data.PrileZoCategory

class PrileZoCategoryRepositoryImpl(
    restAPIDatasource: PrileZoConfigSource,
    dao: PrileZoCategoryDao
) : PackageCategoryLoader {

    private val remoteDataSource = restAPIDatasource
    /**
     * Kept public so PrileZoCategoryLoadFlow can read the DAO.
     */
    val categoryDao = dao

    /**
     * Any exception from fetching or inserting becomes a Failure, and categories already inserted
     * for earlier operators stay stored.
     */
    override suspend fun refresh(): Result<PackageCategoryLoadFailure, Unit> {
        return withContext(Dispatchers.IO) {
            try {
                val config = remoteDataSource.getConfig()
                for (configModel in config) {
                    val packageCategoryEntities = configModel.categories.map {
                        // operatorId comes from the enclosing config, not the category, tying each
                        // category to its operator.
                        PrileZoCategory(
                            order = it.order,
                            id = it.id,
                            name = it.name,
                            description = it.description,
                            operatorId = configModel.operatorId
                        )
                    }

                    // Inserts once per operator config, not in one batch.
                    categoryDao.insertCategories(packageCategoryEntities)
                }

                // Also returned when the config is empty and nothing is inserted.
                Result.Success(Unit)

            } catch (e: Exception) {
                Result.Failure(
                    PackageCategoryLoadFailure(
                        value =
                        PackageLoadError.fromException(e)
                    )
                )
            }
        }
    }

    override suspend fun observe(): PrileZoCategoryLoadFlow.CategoryListFlow {
        return withContext(Dispatchers.IO) {
            PrileZoCategoryLoadFlow(this@PrileZoCategoryRepositoryImpl).loadFlow()
        }
    }

}
