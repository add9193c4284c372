package smssync

import android.content.Context
import android.provider.Settings
import app.ephone.core.valueObjects.Id
import app.sms.SmsMessagePlatformModel
import app.sms.dao.SmsRepository
import app.sms.model.MessageDbModel
import app.sync.PlatformDatasource
import app.sync.PlatformModel
import app.sync.SyncEntityType
import app.sync.SyncRepository
import app.sync.SyncableModel
import app.sync.PlatformSyncManager
import kotlinx.datetime.Clock
import sync.SyncContext

/**
 * Sync manager for SMS_MESSAGE rows: keeps the stored messages in step with the device's
 * Telephony.Sms rows (app.sms.provider.SmsMessageSource).
 */
class SmsMessagePlatformSyncManager(
    context: Context,
    smsMessageSource: PlatformDatasource<SmsMessagePlatformModel>,
    messageRepository: SmsRepository
) : PlatformSyncManager<SmsMessagePlatformModel, MessageDbModel>(
    context, smsMessageSource,
    MessageSyncRepository(messageRepository), SyncEntityType.SMS_MESSAGE
) {

    private val deviceId: String = Settings.Secure.getString(
        context.contentResolver,
        Settings.Secure.ANDROID_ID
    ) ?: ""

    /**
     * Maps a platform message to its stored row ("deviceId_messageId", in the thread
     * "deviceId_threadId" that SmsThreadPlatformSyncManager stores). The message follows the
     * platform; the deleted and locked flags follow the stored row. updatedAt moves only when the
     * platform side changed.
     */
    override fun syncEntry(local: SyncableModel?, remote: PlatformModel, syncContext: SyncContext): MessageDbModel {
        val localMessage = local as MessageDbModel?
        val remoteMessage = remote as SmsMessagePlatformModel

        val threadId = Id.joinIds(deviceId, remoteMessage.threadId).invoke()
        val changed = localMessage == null ||
            localMessage.status != remoteMessage.status ||
            localMessage.isRead != remoteMessage.isRead ||
            localMessage.isSeen != remoteMessage.isSeen ||
            localMessage.threadId != threadId ||
            localMessage.type != remoteMessage.type.code ||
            localMessage.body != remoteMessage.body ||
            localMessage.errorCode != remoteMessage.errorCode

        return MessageDbModel(
            id = Id.joinIds(deviceId, remoteMessage.id).invoke(),
            platformId = remoteMessage.id,
            isDeleted = localMessage?.isDeleted ?: false,
            status = remoteMessage.status,
            isRead = remoteMessage.isRead,
            isSeen = remoteMessage.isSeen,
            subscriptionId = remoteMessage.subscriptionId,
            subject = remoteMessage.subject,
            dateReceived = remoteMessage.dateReceived,
            dateSent = remoteMessage.dateSent,
            threadId = threadId,
            creator = remoteMessage.creator,
            person = remoteMessage.person,
            type = remoteMessage.type.code,
            body = remoteMessage.body,
            address = remoteMessage.address,
            errorCode = remoteMessage.errorCode,
            isLocked = localMessage?.isLocked ?: remoteMessage.isLocked,
            serviceCenter = remoteMessage.serviceCenter,
            isReplyPathPresent = remoteMessage.isReplyPathPresent,
            protocol = remoteMessage.protocol,
            deviceId = deviceId,
            updatedAt = if (changed) Clock.System.now().toEpochMilliseconds() else localMessage!!.updatedAt
        )
    }
}

/**
 * The message DAO read and written as a sync repository: its getMessages and
 * updateMessagesInTransaction are the sync's getLocalModels and applyChanges.
 */
internal class MessageSyncRepository(private val messageRepository: SmsRepository) : SyncRepository<MessageDbModel> {
    override fun getLocalModels(includeDeleted: Boolean): List<MessageDbModel> =
        messageRepository.getMessages(includeDeleted)

    override suspend fun applyChanges(
        toInsert: ArrayList<MessageDbModel>,
        toUpdate: ArrayList<MessageDbModel>,
        toDelete: ArrayList<MessageDbModel>,
        notifyChange: Boolean
    ) = messageRepository.updateMessagesInTransaction(toInsert, toUpdate, toDelete, notifyChange)
}
