package calllog2

import android.content.Context
import app.backup.dao.ContactDataSource
import app.cache2.FastDate
import app.calllog2.SyncSink
import app.calllogs.remote.CallLogRemoteDatasource
import app.data.PhoneNormalizer
import app.ephone.features.services.backup.infrastructure.models.apiModels.CallLogBackupAPIModel
import app.sync.SyncEntityType
import backup.RemoteSyncManager
import calllog.db.CallLogDBModel
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

/**
 * Binds the stored call log and its remote datasource to RemoteSyncManager under
 * SyncEntityType.CALL_LOG, like the contact backups in app.backup.contacts.
 */
class CallLogRemoteSyncManager(
    context: Context,
    callLogDao: SyncSink,
    callLogRemoteDatasource: CallLogRemoteDatasource,
    backupDao: ContactDataSource,
) : RemoteSyncManager<CallLogDBModel, CallLogBackupAPIModel>(
    context = context,
    dao = callLogDao,
    remoteDatastore = callLogRemoteDatasource,
    backupDao = backupDao,
    modelName = SyncEntityType.CALL_LOG,
) {
    /**
     * A pulled call has no row on this device's call log (platformId null) and is not hidden; its
     * display dates are computed as CallLogPlatformSyncManager computes them. A missing updatedAt
     * becomes the current time.
     */
    override suspend fun toLocal(item: CallLogBackupAPIModel): CallLogDBModel {
        val now = Clock.System.now().toEpochMilliseconds()
        val date = Instant.parse(item.date).toEpochMilliseconds()
        return CallLogDBModel.create(
            id = item.id,
            platformId = null,
            updatedAt = item.updatedAt?.let { Instant.parse(it).toEpochMilliseconds() } ?: now,
            type = item.type,
            date = date,
            formattedDate = FastDate.formatDateRelative(date, now),
            groupFormattedDate = FastDate.formatDateLogGroup(date, now),
            durationMillis = item.durationMillis,
            number = item.phoneNumber,
            sanitizedNumber = PhoneNormalizer.normalizeNumber(item.phoneNumber),
            simId = item.simSubscriptionId,
            isDeleted = item.isDeleted,
            isHidden = false,
            deviceId = item.deviceId,
        )
    }

    /**
     * Dates go out as ISO-8601 UTC strings that toLocal parses back; a call without a SIM goes out
     * with an empty subscription id.
     */
    override suspend fun toRemote(model: CallLogDBModel): CallLogBackupAPIModel =
        CallLogBackupAPIModel(
            id = model.id,
            type = model.type,
            date = Instant.fromEpochMilliseconds(model.date).toString(),
            durationMillis = model.durationMillis ?: 0,
            phoneNumber = model.number,
            simSubscriptionId = model.simId.orEmpty(),
            isDeleted = model.isDeleted,
            deviceId = model.deviceId,
            updatedAt = Instant.fromEpochMilliseconds(model.updatedAt).toString(),
        )
}
