package conversationdata

import android.content.Context
import app.backup.dao.ContactDataSource
import app.backup.sms.SmsThreadRemoteDatasource
import app.ephone.features.services.backup.infrastructure.models.apiModels.SMSThreadBackupAPIModel
import app.sms.dao.ThreadRepository
import app.sms.model.ThreadDbModel
import app.sync.SyncEntityType
import backup.RemoteSyncManager
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

/**
 * Binds the stored SMS threads and their remote datasource to RemoteSyncManager under
 * SyncEntityType.SMS_THREAD (the backup store's "smsThreadRemoteSyncManager"), like the contact
 * backups in app.backup.contacts.
 */
class ConversationThreadRepositoryImpl(
    context: Context,
    smsThreadDao: ThreadRepository,
    smsThreadRemoteDatasource: SmsThreadRemoteDatasource,
    backupDao: ContactDataSource,
) : RemoteSyncManager<ThreadDbModel, SMSThreadBackupAPIModel>(
    context = context,
    dao = smsThreadDao,
    remoteDatastore = smsThreadRemoteDatasource,
    backupDao = backupDao,
    modelName = SyncEntityType.SMS_THREAD,
) {
    /**
     * A pulled thread has no conversation on this device (platformId null) and was not composed
     * here; a missing draft becomes empty and a missing updatedAt the current time.
     */
    override suspend fun toLocal(item: SMSThreadBackupAPIModel): ThreadDbModel =
        ThreadDbModel(
            id = item.id,
            platformId = null,
            isDeleted = item.isDeleted,
            snippet = item.snippet,
            totalMessageCount = item.totalMessageCount,
            date = Instant.parse(item.date).toEpochMilliseconds(),
            unreadCount = item.unreadCount,
            isArchived = item.isArchived,
            isPinned = item.isPinned,
            isMuted = item.isMuted,
            isBlocked = item.isBlocked,
            isLocked = item.isLocked,
            isRead = item.isRead,
            recipientAddresses = item.recipientAddresses,
            deviceId = item.deviceId,
            updatedAt = item.updatedAt?.let { Instant.parse(it).toEpochMilliseconds() }
                ?: Clock.System.now().toEpochMilliseconds(),
            composed = false,
            composedOn = 0L,
            draft = item.draft ?: "",
            draftedOn = item.draftedOn,
        )

    /** Dates go out as ISO-8601 UTC strings that toLocal parses back. */
    override suspend fun toRemote(model: ThreadDbModel): SMSThreadBackupAPIModel =
        SMSThreadBackupAPIModel(
            id = model.id,
            deviceId = model.deviceId,
            totalMessageCount = model.totalMessageCount,
            date = Instant.fromEpochMilliseconds(model.date).toString(),
            unreadCount = model.unreadCount,
            isDeleted = model.isDeleted,
            isArchived = model.isArchived,
            isPinned = model.isPinned,
            isMuted = model.isMuted,
            isBlocked = model.isBlocked,
            isLocked = model.isLocked,
            isRead = model.isRead,
            recipientAddresses = model.recipientAddresses,
            snippet = model.snippet,
            draft = model.draft,
            draftedOn = model.draftedOn,
            updatedAt = Instant.fromEpochMilliseconds(model.updatedAt).toString(),
        )
}
