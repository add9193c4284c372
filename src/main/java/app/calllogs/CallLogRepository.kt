package app.calllogs

import app.calllog.model.CallLogEntry
import app.calllog2.SyncSink
import result.Result
import kotlinx.coroutines.coroutineScope

/**
 * Pairs the local sync sink with the platform source whose context reaches the system call log.
 */
class CallLogRepository(
    val callLogDao: SyncSink,
    val callLogPlatformDatasource: CallLogPlatformDatasource,
) {
    /**
     * Deletes these calls (merged entries with every call in them) from the app and the device; see
     * DeleteCallLogContinuation.
     */
    suspend fun deleteCallLogs(callLogs: List<CallLogEntry>): Result<CallLogErrors, Unit> = coroutineScope {
        with(DeleteCallLogContinuation(callLogs, this@CallLogRepository)) { delete() }
    }
}
