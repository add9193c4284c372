package calllog2

import android.content.Context
import android.provider.CallLog.Calls
import android.provider.Settings
import app.cache2.FastDate
import app.calllog.model.CallLogType
import app.calllog2.SyncSink
import app.calllog3.CallLogPlatformModel
import app.calllogs.CallLogPlatformDatasource
import app.data.PhoneNormalizer
import app.ephone.core.valueObjects.Id
import app.sync.PlatformModel
import app.sync.SyncEntityType
import app.sync.SyncableModel
import app.sync.PlatformSyncManager
import calllog.db.CallLogDBModel
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Clock
import sync.SyncContext

/**
 * Sync manager for CALL_LOG rows: keeps the stored call log in step with the device's CallLog.Calls.
 */
class CallLogPlatformSyncManager(
    context: Context,
    callLogPlatformDatasource: CallLogPlatformDatasource,
    callLogDao: SyncSink
) : PlatformSyncManager<CallLogPlatformModel, CallLogDBModel>(
    context, callLogPlatformDatasource,
    callLogDao, SyncEntityType.CALL_LOG
) {

    private val deviceId: String = Settings.Secure.getString(
        context.contentResolver,
        Settings.Secure.ANDROID_ID
    ) ?: ""

    /**
     * Maps a platform call to its stored row. The call itself always follows the platform; the
     * deleted/hidden flags and updatedAt follow the stored row.
     */
    override fun syncEntry(local: SyncableModel?, remote: PlatformModel, syncContext: SyncContext): CallLogDBModel {
        val localCall = local as CallLogDBModel?
        val remoteCall = remote as CallLogPlatformModel

        val type = when (remoteCall.type) {
            Calls.OUTGOING_TYPE -> CallLogType.OUTGOING
            Calls.MISSED_TYPE -> CallLogType.MISSED
            Calls.VOICEMAIL_TYPE -> CallLogType.VOICE_MAIL
            Calls.REJECTED_TYPE -> CallLogType.REJECTED
            Calls.BLOCKED_TYPE -> CallLogType.BLOCKED
            Calls.ANSWERED_EXTERNALLY_TYPE -> CallLogType.EXTERNALLY_ANSWERED
            else -> CallLogType.INCOMING
        }.name
        val now = Clock.System.now().toEpochMilliseconds()
        // Kept as the platform gives it (seconds): the call-log list reads it back as seconds.
        val durationMillis = remoteCall.duration

        // FastDate's formatters suspend; syncEntry is called from the sync's own coroutine.
        return runBlocking {
            CallLogDBModel.create(
                id = Id.joinIds(deviceId, remoteCall.id).invoke(),
                platformId = remoteCall.id,
                updatedAt = localCall?.updatedAt ?: now,
                type = type,
                date = remoteCall.dateMillis,
                formattedDate = FastDate.formatDateRelative(remoteCall.dateMillis, now),
                groupFormattedDate = FastDate.formatDateLogGroup(remoteCall.dateMillis, now),
                durationMillis = durationMillis,
                number = remoteCall.number,
                sanitizedNumber = PhoneNormalizer.normalizeNumber(remoteCall.number),
                simId = remoteCall.phoneAccountId,
                isDeleted = localCall?.isDeleted ?: false,
                isHidden = localCall?.isHidden ?: false,
                deviceId = deviceId
            )
        }
    }
}
