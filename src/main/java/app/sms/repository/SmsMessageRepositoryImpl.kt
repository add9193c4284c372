package app.sms.repository

import android.content.ContentUris
import android.content.Context
import android.provider.Telephony
import app.contact.db.ContactPhoneWithContactDBModel
import app.contacts.db.ContactPhoneDao
import app.data.PhoneNormalizer
import app.message.state.MessageContent
import app.message.state.MessageState
import app.message.state.MessageStatus
import app.message.state.SmsContact
import app.message.state.SmsMessage2
import app.sms.SmsMessageStatus
import app.sms.dao.SmsRepository as SmsMessageDao
import app.sms.model.MessageDbModel
import app.translation.SmsReceiveKind
import app.translation.SmsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import kotlinx.datetime.Instant
import result.Result

/**
 * The messages of a thread as the chat shows them: the thread's rows in Room, each with the contact
 * of its address (per number, the match that has a display name, as GroupedMessagesFlow picks it).
 */
class SmsMessageRepositoryImpl(
    private val context: Context,
    private val smsMessageDao: SmsMessageDao,
    private val contactPhoneDao: ContactPhoneDao,
) : SmsRepository {

    override fun observeThread(threadId: String): Flow<List<SmsMessage2>> =
        combine(
            smsMessageDao.observeThreadMessages(threadId),
            GroupedMessagesFlow(contactPhoneDao.observeActivePhones()),
        ) { messages, contacts ->
            ThreadMessagesMapper(this).invoke(messages.filter { !it.isDeleted }.sortedBy { it.dateReceived }, contacts)
        }.flowOn(Dispatchers.IO)

    /**
     * Each platform id is deleted from the SMS provider, and its Room rows are marked deleted. A
     * failing provider delete stops the batch with Failure; the ones before it stay deleted. It runs
     * off the main thread, as the app's Room reads do.
     */
    override suspend fun buildSmsBatch(batch: List<Long>): Result<SmsReceiveKind, Unit> = withContext(Dispatchers.IO) {
        val resolver = context.contentResolver
        val rows = smsMessageDao.getMessages(includeDeleted = false)
        for (platformId in batch) {
            runCatching { resolver.delete(ContentUris.withAppendedId(Telephony.Sms.CONTENT_URI, platformId), null, null) }
                .onFailure { return@withContext Result.Failure(SmsReceiveKind.SmsReceiveKindDefault) }
            smsMessageDao.markDeleted(rows.filter { it.platformId == platformId }.map { it.id })
        }
        Result.Success(Unit)
    }

    override suspend fun getAllSmsMessages(): List<SmsMessage2> =
        ThreadMessagesMapper(this).invoke(
            smsMessageDao.getMessages(includeDeleted = false),
            GroupedMessagesFlow(contactPhoneDao.observeActivePhones()).first(),
        )

    /**
     * The Telephony type decides the state: inbox (1) is from the address's contact, sent (2),
     * draft (3), outbox (4), failed (5) and queued (6) are the user's. Any other type gives null.
     */
    fun toMessage(message: MessageDbModel, contacts: Map<String, ContactPhoneWithContactDBModel>): SmsMessage2? {
        val sent = Instant.fromEpochMilliseconds(message.dateSent)
        val received = Instant.fromEpochMilliseconds(message.dateReceived)
        val type = when (message.type) {
            Telephony.Sms.MESSAGE_TYPE_INBOX -> {
                val contact = contacts[message.address] ?: contacts[PhoneNormalizer.normalizeNumber(message.address)]
                MessageState.Inbox(
                    from = SmsContact(
                        contactId = contact?.phone?.contactId,
                        name = contact?.contact?.name,
                        profileImageUrl = contact?.contact?.photoURI,
                        address = message.address,
                    ),
                    isSeen = message.isSeen,
                    isRead = message.isRead,
                    receivedDate = received,
                )
            }
            Telephony.Sms.MESSAGE_TYPE_SENT -> MessageState.Sent(sent)
            Telephony.Sms.MESSAGE_TYPE_DRAFT -> MessageState.Draft(sent)
            Telephony.Sms.MESSAGE_TYPE_OUTBOX -> MessageState.Outbox(sent)
            Telephony.Sms.MESSAGE_TYPE_FAILED -> MessageState.Failed(sent, message.errorCode ?: 0)
            Telephony.Sms.MESSAGE_TYPE_QUEUED -> MessageState.Queued(received)
            else -> return null
        }
        val status = when (message.status) {
            SmsMessageStatus.PENDING -> MessageStatus.SendingStatus
            SmsMessageStatus.COMPLETE -> MessageStatus.DeliveredStatus
            SmsMessageStatus.FAILED -> MessageStatus.Failed(message.errorCode ?: 0)
            SmsMessageStatus.NONE -> MessageStatus.SentStatus
        }
        return SmsMessage2(
            id = message.id,
            threadId = message.threadId,
            content = MessageContent.TextContent(message.body),
            status = status,
            type = type,
            platformId = message.platformId ?: 0L,
        )
    }
}
