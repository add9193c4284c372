/*
 * Deletes call-log entries from the app's store and the device call log once call-log write
 * permission is granted. delete() first requests CallLogWrite and fails with PermissionNotGranted
 * unless it is granted. It then flattens merged entries into their single calls, pushes their
 * local ids to the sync sink, and launches the device deletion in the caller's scope. Success is
 * returned once that launch starts, and the repository's coroutineScope still waits for it.
 */
package app.calllogs

import android.provider.CallLog
import app.calllog.model.CallLogEntry
import app.calllog.model.MergedCallLog
import app.calllog.model.SingleCallLog
import result.Result
import permission2.CallLogWrite
import permission2.PermissionResult
import app.ephone.libs.permission.state.PermissionStore
import com.jalvelio.ephone.modules._main.presentation.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DeleteCallLogContinuation(
    private val callLogs: List<CallLogEntry>,
    private val repository: CallLogRepository,
) {

    suspend fun CoroutineScope.delete(): Result<CallLogErrors, Unit> {
        val permissionResults = PermissionStore.requestOneAndGetResult(
            permission = CallLogWrite,
            requestCode = 56,
            by = MainActivity::class,
        )
        val result = permissionResults[CallLogWrite]
        if (result !is PermissionResult.Granted) {
            return Result.Failure(CallLogErrors.PermissionNotGranted)
        }

        val singles = mutableListOf<SingleCallLog>()
        callLogs.forEach { item ->
            when (item) {
                is MergedCallLog -> {
                    singles.addAll(item.calls)
                }

                is SingleCallLog -> {
                    singles.add(item)
                }
            }
        }

        // Calls without a rowId are left out of the device deletion but are still pushed by their
        // local id.
        val systemIds = singles.mapNotNull { item ->
            item.rowId
        }.toLongArray()

        val localIds = singles.map { item ->
            item.id
        }

        // Ids go to the sink at most 200 per call; an empty list pushes nothing.
        localIds.chunked(200).forEach { chunk ->
            repository.callLogDao.push(chunk)
        }

        launch {
            try {
                // A SecurityException from the resolver is caught here, so the result stays
                // Success.
                repository.callLogPlatformDatasource.context.contentResolver.delete(
                    CallLog.Calls.CONTENT_URI,
                    "${CallLog.Calls._ID} IN (${systemIds.joinToString(",")})",
                    arrayOf(),
                )
            } catch (e: SecurityException) {
                // A failed deletion from the system call log is ignored.
            }
        }
        return Result.Success(Unit)
    }

}
