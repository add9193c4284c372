package app.translation

import app.message.state.SmsThread
import kotlinx.coroutines.flow.Flow
import optional.Optional
import result.Result

/**
 * The SMS thread repository (SmsThreadRepositoryImpl); the members are its implementation's.
 * Outcomes come back as Result values, and getThread wraps its answer in Optional instead of
 * null.
 */
interface ContactRepository {
    fun observeThreads(): Flow<List<SmsThread>>
    fun deleteThreads(threads: List<String>): Result<SmsBase, Unit>
    fun getThread(id: String): Optional<SmsThread>
    suspend fun markMessagesInThreadAsRead(id: String): Result<SmsSendKind, Unit>
    suspend fun setThreadDraft(id: String, draft: String): Result<Exception, Unit>
    suspend fun updateThreads(ids: List<SmsThread>)
}
