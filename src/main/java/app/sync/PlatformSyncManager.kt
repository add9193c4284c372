/*
 * Base for keeping one entity type's local records in step with a platform source.
 * mapPlatformModelsToLocalModels pairs each platform record with the local record whose platformId
 * matches, and the subclass's syncEntry yields the resulting local model.
 * subscribeToPlatformChangesAndSync runs performSync on each debounced platform change and holds
 * one subscription scope at a time.
 */
package app.sync

import android.content.Context
import android.util.Log
import result.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext
import sync.SyncContext

abstract class PlatformSyncManager<PM : PlatformModel, LM : SyncableModel> constructor(
    val context: Context,
    val platformDatasource: PlatformDatasource<PM>,
    val localDatasource: SyncRepository<LM>,
    val syncType: SyncEntityType
) {

    internal suspend fun mapPlatformModelsToLocalModels(
        localDataSet: List<LM>,
        platformDataSet: List<PM>
    ): List<LM> {

        // Local records without a platformId cannot be matched and are dropped; if several share a
        // platformId, the last one wins.
        val localMap = localDataSet
            .filter { it.platformId != null }
            .associateBy { it.platformId!! }

        val externalMap = platformDataSet.associateBy { it.id }

        return externalMap.map { (pid, pExt) ->
            val local = localMap[pid]
            syncEntry(local, pExt, SyncContext())
        }
    }

    abstract fun syncEntry(local: SyncableModel?, remote: PlatformModel, syncContext: SyncContext): LM

    private var scope: CoroutineScope? = null

    suspend fun subscribeToPlatformChangesAndSync(): Result<SecurityException, Unit> =
        platformDatasource.getChangeObserver(context.contentResolver)
            .map { flow ->
                val newScope = CoroutineScope(Dispatchers.Default + SupervisorJob())
                // Cancelling the previous scope stops the earlier collector when this is called
                // again.
                scope?.cancel()

                // Changes that arrive within 50 ms of each other collapse into one sync.
                flow.debounce(50).onEach {
                    Log.d("Platform Sync", "Initiating Change Sync" + "\t\t" + syncType.name)
                    withContext(Dispatchers.Default) { performSync() }
                }.launchIn(newScope)

                scope = newScope

            }

}
