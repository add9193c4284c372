package prilezo.repository

import app.ephone.prilezo.TelePackageDuration
import app.telecom.airtime.PackageLoadError
import app.telecom.airtime.TelePackageConfigSource
import app.telecom.airtime.TelePackageDurationLoadFailure
import app.telecom.airtime.TelePackageDurationLoader
import app.prilezo.cache.TelePackageDurationDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import result.Result

/**
 * Loads duration configs from the REST source and stores them, and exposes the stored durations as
 * a flow.
 */
class TelePackageDurationRepositoryImpl(
    private val restAPIDatasource: TelePackageConfigSource,
    private val dao: TelePackageDurationDao,
) : TelePackageDurationLoader {

    // Read by TelePackageDurationLoadFlow, as the category repository's categoryDao is.
    val durationDao = dao

    override suspend fun refresh(): Result<TelePackageDurationLoadFailure, Unit> {
        return withContext(Dispatchers.IO) {
            try {
                val result = restAPIDatasource.getConfig()
                for (config in result) {
                    val durations = config.durations.map { model ->
                        TelePackageDuration(
                            id = model.id,
                            name = model.name,
                            description = model.description,
                            order = model.order,
                        )
                    }
                    // Each config's durations are inserted in a separate call, so earlier configs
                    // stay stored if a later one fails.
                    dao.insertDurations(durations)
                }
                Result.Success(Unit)
            } catch (e: Exception) {
                // Any exception, from the fetch or from an insert, becomes a Failure and is not
                // rethrown.
                Result.Failure(TelePackageDurationLoadFailure(PackageLoadError.fromException(e)))
            }
        }
    }

    /**
     * The IO context only covers getting the Flow from the DAO, not its later collection.
     */
    override suspend fun observe(): Flow<List<prilezo.TelePackageDuration>> = withContext(Dispatchers.IO) {
        TelePackageDurationLoadFlow.DurationListFlow(dao.observeDurations())
    }
}
