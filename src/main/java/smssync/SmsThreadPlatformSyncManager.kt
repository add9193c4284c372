package smssync

import android.content.Context
import android.provider.Settings
import app.ephone.core.valueObjects.Id
import app.sms.SmsThreadPlatformModel
import app.sms.dao.ThreadRepository
import app.sms.model.ThreadDbModel
import app.sync.PlatformDatasource
import app.sync.PlatformModel
import app.sync.SyncEntityType
import app.sync.SyncableModel
import app.sync.PlatformSyncManager
import kotlinx.datetime.Clock
import sync.SyncContext

/**
 * Sync manager for SMS_THREAD rows: keeps the stored threads in step with the device's SMS
 * conversations (app.sms.provider.ConversationSource groups the device's messages by thread).
 */
class SmsThreadPlatformSyncManager(
    context: Context,
    conversationSource: PlatformDatasource<SmsThreadPlatformModel>,
    threadRepository: ThreadRepository
) : PlatformSyncManager<SmsThreadPlatformModel, ThreadDbModel>(
    context, conversationSource,
    threadRepository, SyncEntityType.SMS_THREAD
) {

    private val deviceId: String = Settings.Secure.getString(
        context.contentResolver,
        Settings.Secure.ANDROID_ID
    ) ?: ""

    /**
     * Maps a platform thread to its stored row ("deviceId_threadId"). Snippet, counts, date and
     * recipients follow the platform; the app's own flags (archived, pinned, muted, blocked,
     * locked), the compose state and the draft follow the stored row. updatedAt moves only when
     * the platform side changed.
     */
    override fun syncEntry(local: SyncableModel?, remote: PlatformModel, syncContext: SyncContext): ThreadDbModel {
        val localThread = local as ThreadDbModel?
        val remoteThread = remote as SmsThreadPlatformModel

        val changed = localThread == null ||
            localThread.snippet != remoteThread.snippet ||
            localThread.totalMessageCount != remoteThread.totalMessageCount ||
            localThread.date != remoteThread.date ||
            localThread.unreadCount != remoteThread.unreadCount ||
            localThread.isRead != remoteThread.read ||
            localThread.recipientAddresses != remoteThread.recipientIds

        return ThreadDbModel(
            id = Id.joinIds(deviceId, remoteThread.id).invoke(),
            platformId = remoteThread.id,
            isDeleted = localThread?.isDeleted ?: false,
            snippet = remoteThread.snippet,
            totalMessageCount = remoteThread.totalMessageCount,
            date = remoteThread.date,
            unreadCount = remoteThread.unreadCount,
            isArchived = localThread?.isArchived ?: remoteThread.archived,
            isPinned = localThread?.isPinned ?: false,
            isMuted = localThread?.isMuted ?: false,
            isBlocked = localThread?.isBlocked ?: false,
            isLocked = localThread?.isLocked ?: false,
            isRead = remoteThread.read,
            recipientAddresses = remoteThread.recipientIds,
            deviceId = deviceId,
            updatedAt = if (changed) Clock.System.now().toEpochMilliseconds() else localThread!!.updatedAt,
            composed = localThread?.composed ?: false,
            composedOn = localThread?.composedOn ?: 0L,
            draft = localThread?.draft ?: "",
            draftedOn = localThread?.draftedOn ?: 0L
        )
    }
}
