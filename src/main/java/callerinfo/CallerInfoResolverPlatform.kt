package callerinfo

import app.calllog3.CallLogPlatformModel
import calllog.db.CallLogDBModel
import calllog2.CallLogPlatformSyncManager
import sync.SyncContext

/**
 * Turns a row read from the platform call log into the app's call log entry (normalised number,
 * dates, SIM id), the way the call log sync stores it.
 */
class CallerInfoResolverPlatform(private val callLogManager: CallLogPlatformSyncManager) {
    fun resolve(local: CallLogDBModel?, remote: CallLogPlatformModel): CallLogDBModel? =
        callLogManager.syncEntry(local, remote, SyncContext())
}
