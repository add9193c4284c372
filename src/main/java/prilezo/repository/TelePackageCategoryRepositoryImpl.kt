package prilezo.repository

import app.telecom.airtime.PackageCategoryLoadFailure

import app.telecom.airtime.PackageCategoryLoader

import app.telecom.airtime.PackageLoadError

import app.telecom.airtime.TelePackageConfigSource

import app.prilezo.cache.TelePackageCategoryDao

import kotlinx.coroutines.Dispatchers

import kotlinx.coroutines.withContext

import result.Result

import prilezo.data.TelePackageCategory

class TelePackageCategoryRepositoryImpl(
    restAPIDatasource: TelePackageConfigSource,
    dao: TelePackageCategoryDao
) : PackageCategoryLoader {

    private val remoteDataSource = restAPIDatasource
    /**
     * Kept public so TelePackageCategoryLoadFlow can read the DAO.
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
                        TelePackageCategory(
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

    override suspend fun observe(): TelePackageCategoryLoadFlow.CategoryListFlow {
        return withContext(Dispatchers.IO) {
            TelePackageCategoryLoadFlow(this@TelePackageCategoryRepositoryImpl).loadFlow()
        }
    }

}
