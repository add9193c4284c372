package conversationdata

import android.content.Context
import app.backup.dao.ContactDataSource
import app.backup.sms.SmsMessageRemoteDatasource
import app.ephone.features.services.backup.infrastructure.models.apiModels.SMSMessageBackupAPIModel
import app.sms.dao.SmsMessageDao
import app.sms.dao.SmsRepository as MessageRepository
import app.sms.model.MessageDbModel
import app.sync.SyncEntityType
import backup.RemoteSyncManager
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import enumnames.MessageTypeNames
import smssync.MessageSyncRepository

/**
 * Binds the stored SMS messages and their remote datasource to RemoteSyncManager under
 * SyncEntityType.SMS_MESSAGE (the backup store's "smsMessageRemoteSyncManager"); the message DAO
 * is read and written as SmsMessagePlatformSyncManager reads and writes it.
 */
class ConversationRepositoryImpl(
    context: Context,
    messageRepository: MessageRepository,
    smsMessageRemoteDatasource: SmsMessageRemoteDatasource,
    backupDao: ContactDataSource,
) : RemoteSyncManager<MessageDbModel, SMSMessageBackupAPIModel>(
    context = context,
    dao = MessageSyncRepository(messageRepository),
    remoteDatastore = smsMessageRemoteDatasource,
    backupDao = backupDao,
    modelName = SyncEntityType.SMS_MESSAGE,
) {
    /**
     * A pulled message has no row in this device's SMS store (platformId null). Status and type
     * are read from the names the database keeps (SmsMessageDao's converters); an unknown name
     * throws, and RemoteSyncManager drops that record. A SIM id that is not a number becomes -1.
     */
    override suspend fun toLocal(item: SMSMessageBackupAPIModel): MessageDbModel =
        MessageDbModel(
            id = item.id,
            platformId = null,
            isDeleted = item.isDeleted,
            status = SmsMessageDao.stringToStatus(item.status),
            isRead = item.isRead,
            isSeen = item.isSeen,
            subscriptionId = item.simSubscriptionId.toIntOrNull() ?: -1,
            subject = item.subject,
            dateReceived = Instant.parse(item.dateReceived).toEpochMilliseconds(),
            dateSent = Instant.parse(item.dateSent).toEpochMilliseconds(),
            threadId = item.threadId,
            creator = item.creator,
            person = item.person,
            type = SmsMessageDao.stringToType(item.type),
            body = item.body,
            address = item.address,
            errorCode = item.errorCode,
            isLocked = item.isLocked,
            serviceCenter = item.serviceCenter,
            isReplyPathPresent = item.isReplyPathPresent,
            protocol = item.protocol,
            deviceId = item.deviceId,
            updatedAt = item.updatedAt?.let { Instant.parse(it).toEpochMilliseconds() }
                ?: Clock.System.now().toEpochMilliseconds(),
        )

    /** Dates go out as ISO-8601 UTC strings; a message without a subject goes out with an empty one. */
    override suspend fun toRemote(model: MessageDbModel): SMSMessageBackupAPIModel =
        SMSMessageBackupAPIModel(
            id = model.id,
            deviceId = model.deviceId,
            status = SmsMessageDao.statusToString(model.status),
            simSubscriptionId = model.subscriptionId.toString(),
            subject = model.subject.orEmpty(),
            dateReceived = Instant.fromEpochMilliseconds(model.dateReceived).toString(),
            dateSent = Instant.fromEpochMilliseconds(model.dateSent).toString(),
            threadId = model.threadId,
            type = MessageTypeNames.nameOf(model.type),
            body = model.body,
            address = model.address,
            isLocked = model.isLocked,
            isReplyPathPresent = model.isReplyPathPresent,
            isDeleted = model.isDeleted,
            isRead = model.isRead,
            isSeen = model.isSeen,
            creator = model.creator,
            person = model.person,
            errorCode = model.errorCode,
            protocol = model.protocol,
            serviceCenter = model.serviceCenter,
            updatedAt = Instant.fromEpochMilliseconds(model.updatedAt).toString(),
        )
}
