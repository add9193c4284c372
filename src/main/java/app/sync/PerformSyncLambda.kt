/*
 * Brings the local store in line with the platform content provider for one sync manager. It reads
 * every platform record and all local models, including deleted ones, and maps the platform
 * records against the local models. It then sorts the result into inserts, updates and deletes,
 * keyed by local id. All changes are written in a single applyChanges call, and only when at least
 * one list is non-empty. Cancellation is rethrown, and every other failure is reported and
 * swallowed.
 */
package app.sync

import android.util.Log
import java.util.concurrent.CancellationException
import reporting.ErrorReporter

internal suspend fun <M : PlatformModel, L : SyncableModel> PlatformSyncManager<M, L>.performSync() {
    try {
        Log.d("Platform Sync", "Running on Thread ${Thread.currentThread().name}")
        val contentResolver = context.contentResolver
        // When the platform query gives no value, the sync returns early and local data is left
        // untouched.
        val platformMap = platformDatasource.queryAll(contentResolver).getOrNull() ?: return

        this
            .localDatasource
            .getLocalModels(includeDeleted = true)
            .let { oldData ->

                val oldDataMap = oldData.associateBy { it.id }
                val changeList = mapPlatformModelsToLocalModels(
                    localDataSet = oldData,
                    platformDataSet = platformMap
                )

                val changeListMap = changeList.associateBy { it.id }

                // A change-list entry is inserted when its id is absent from the old data. For
                // example, old ids {a, b} and change ids {b, c} insert only c.
                val toInsert = changeList.filterNotTo(ArrayList()) { oldDataMap.containsKey(it.id) }
                // In that example, b is updated only if its new copy is not equal to its old copy.
                // Ids missing from the old data never land here.
                val toUpdate = changeList.filterTo(ArrayList()) { changeListModel ->
                    oldDataMap[changeListModel.id]?.let { it != changeListModel } ?: false
                }
                // Old rows with a non-null platformId that are missing from the change list are
                // deleted. Rows never linked to the platform are kept even when absent.
                val toDelete = oldData
                    .filterTo(ArrayList()) { it.platformId != null && changeListMap[it.id] == null }

                Log.d(
                    "Platform Sync",
                    "toInsert: ${toInsert.size}, toUpdate: ${toUpdate.size}, toDelete: ${toDelete.size}\t\t${syncType.name}"
                )

                if (toInsert.isNotEmpty() || toUpdate.isNotEmpty() || toDelete.isNotEmpty()) {
                    localDatasource.applyChanges(
                        toInsert = toInsert,
                        toUpdate = toUpdate,
                        toDelete = toDelete,
                        notifyChange = true
                    )
                }
            }
    } catch (ex: Throwable) {
        // Cancellation must propagate so the enclosing coroutine can cancel. Any other throwable
        // goes to the error reporter, and the sync simply ends.
        when (ex) {
            is CancellationException -> throw ex
            else -> ErrorReporter.instance().report(ex)
        }
    }
}
