package app.translation

import app.message.state.SmsMessage2
import kotlinx.coroutines.flow.Flow
import result.Result

/**
 * The SMS chat's message port: the messages of one thread, and deleting a selection of them.
 * Written from its callers (LoadAndObserveEffect, DeleteMessagesEffect) and its implementation,
 * app.sms.repository.SmsMessageRepositoryImpl; the placeholder members it held before
 * (getSmsList, observeSms, sendSms, receiveSms) had no caller.
 */
interface SmsRepository {
    /** The thread's messages, oldest first, again on every change. */
    fun observeThread(threadId: String): Flow<List<SmsMessage2>>

    /** Deletes the messages with these platform ids. */
    suspend fun buildSmsBatch(batch: List<Long>): Result<SmsReceiveKind, Unit>

    /** Every message that is not deleted, for the global search (GlobalSearchStore). */
    suspend fun getAllSmsMessages(): List<SmsMessage2>
}
