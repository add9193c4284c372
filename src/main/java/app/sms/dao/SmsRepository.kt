package app.sms.dao

import androidx.room.Dao
import app.sms.SmsMessageStatus
import app.sms.model.MessageDbModel
import com.jalvelio.ephone.modules.sms.application.sms.SmsDeleteThreadAction
import com.jalvelio.ephone.modules.sms.application.sms.ThreadDeleteCallback
import kotlinx.coroutines.flow.Flow

/**
 * Room DAO of SmsMessageDBModel rows; SmsMessageDao is its generated implementation.
 */
@Dao
interface SmsRepository {
    fun markDeleted(ids: List<String>)

    fun insertAll(list: List<MessageDbModel>)

    /** Upserts the inserted and updated rows and soft-deletes the deleted ones, in one transaction. */
    suspend fun updateMessagesInTransaction(
        toInsert: ArrayList<MessageDbModel>,
        toUpdate: ArrayList<MessageDbModel>,
        toDelete: ArrayList<MessageDbModel>,
        notifyChange: Boolean,
    )

    /** true includes soft-deleted rows. */
    fun getMessages(includeDeleted: Boolean): List<MessageDbModel>

    /**
     * Unlocks and removes the locked copies of this device's messages in the thread, then asks
     * [after]; a false answer rolls the transaction back.
     */
    suspend fun restoreLockedConversation(threadId: String, deviceId: String, after: ThreadDeleteCallback)

    fun observeThreadMessages(threadId: String): Flow<List<MessageDbModel>>

    fun updateStatus(id: String, status: SmsMessageStatus)

    /**
     * Locks the thread's messages and clears their platform ids, then asks [after]; a false answer
     * rolls the transaction back.
     */
    suspend fun deleteLockedConversation(threadId: String, after: SmsDeleteThreadAction)
}
