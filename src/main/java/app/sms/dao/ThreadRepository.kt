package app.sms.dao

import androidx.room.Dao
import app.sms.model.ThreadDbModel
import app.sync.SyncRepository
import kotlinx.coroutines.flow.Flow

/**
 * Room DAO of SmsThreadDBModel rows; SmsThreadDao is its generated implementation. Soft-deleted
 * threads (isDeleted = 1) are left out of every read but getLocalModels(true).
 */
@Dao
interface ThreadRepository : SyncRepository<ThreadDbModel> {
    fun findThread(threadId: String): ThreadDbModel?

    /** Soft-deletes the thread (isDeleted = 1) and clears its composed flag. */
    fun deleteThread(threadId: String)

    fun saveAll(list: List<ThreadDbModel>)

    fun markThreadsDeleted(ids: List<String>)

    /** Marks the thread and its messages read (unreadCount 0), in one transaction. */
    fun markRead(threadId: String)

    /** Live list of the threads not deleted, newest date first. */
    fun observeThreads(): Flow<List<ThreadDbModel>>

    /** Threads whose stored recipientAddresses text equals the given one. */
    fun getMessagesForThread(recipientAddresses: String): List<ThreadDbModel>

    fun updateLastMessage(threadId: String, draft: String?, draftedOn: Long)

    fun updateThread(number: Int, threadId: String, text: String?)
}
