/*
 * Exposes SMS threads by joining a local thread store with contact phone records, and writes
 * thread changes back to that store and to the system SMS provider. Reads normalize each recipient
 * address and look it up in a per-number contact map to build SmsThread values with profiles,
 * draft and last-message text. Provider writes (delete, mark read) address messages by the
 * provider thread id taken from the thread id, then notify observers of the SMS content URI.
 * updateThreads turns domain threads back into ThreadDbModel rows stamped with this device's id
 * and the current time.
 */
package app.sms.repository

import android.content.ContentValues
import android.content.Context
import android.provider.Settings
import android.provider.Telephony
import optional.Empty
import optional.Loaded
import optional.Optional
import result.Result
import app.common.SmsProfiles
import app.contact.db.ContactPhoneWithContactDBModel
import app.contacts.db.ContactPhoneDao
import app.data.PhoneNormalizer
import app.ui.Localization
import app.message.state.MessageContent
import app.message.state.SmsContact
import app.message.state.SmsDraft
import app.message.state.SmsThread
import text.TextValue as PhoneContact
import app.sms.dao.ThreadRepository
import app.sms.model.ThreadDbModel
import app.translation.ContactRepository
import app.translation.SmsSendKind
import app.startup.AppStoreContext
import bq.KoinHolder
import optional.toOptional
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

/**
 * SMS Thread Repository Implementation
 *
 * - Data layer implementation
 * - Uses SmsThreadDao for database operations
 * - Converts between domain models and entities
 */

class SmsThreadRepositoryImpl(
    private val smsThreadDao: ThreadRepository,
    private val contactPhoneDao: ContactPhoneDao
): ContactRepository {

    /**
     * Read once at construction from the Context held by Koin, so creating the repository before
     * Koin has started throws IllegalStateException. The value is written as deviceId on every row
     * saved by updateThreads.
     */
    private val androidId: String =
        Settings.Secure.getString(
            (KoinHolder.koin ?: throw IllegalStateException("KoinApplication has not been started"))
                .get<Context>().contentResolver,
            Settings.Secure.ANDROID_ID
        )

    /**
     * Keeps the order of the stored threads, and every thread is resolved against the same set of
     * contacts.
     */
    private fun buildThreads(
        threads: List<ThreadDbModel>,
        contacts: List<ContactPhoneWithContactDBModel>,
    ): List<SmsThread> = threads.map { it.toThread(contactsByNumber(contacts)) }

    // Per normalized number, prefer a match that has a display name.
    private fun contactsByNumber(
        contacts: List<ContactPhoneWithContactDBModel>,
    ): Map<String, ContactPhoneWithContactDBModel> =
        contacts
            .groupBy { it.phone.sanitizedNumber }
            .mapValues { (_, matches) ->
                matches.firstOrNull { it.getDisplayName() != null } ?: matches.first()
            }

    /**
     * If the snippet does not parse, the translated "app.none" text is parsed instead, and the !!
     * throws if that also fails. A blank draft becomes Empty. unseenCount is forced to 0 for read
     * threads, so isRead true with unreadCount 3 yields 0.
     */
    private fun ThreadDbModel.toThread(
        contactsByNumber: Map<String, ContactPhoneWithContactDBModel>,
    ): SmsThread = SmsThread(
        id = id,
        profiles = SmsProfiles(
            recipientAddresses.map { address ->
                val normalized = PhoneNormalizer.normalizeNumber(address)
                // The key comes from PhoneNormalizer and must match the format of sanitizedNumber.
                // Without a match, contactId, name and image are null, but the raw address is
                // still kept.
                val contact = contactsByNumber[normalized]
                SmsContact(
                    contactId = contact?.phone?.contactId,
                    name = contact?.contact?.name,
                    profileImageUrl = contact?.contact?.photoURI,
                    address = address,
                )
            },
        ),
        draft = if (draft.isBlank()) Empty else Loaded(
            SmsDraft(
                content = MessageContent.TextContent(draft),
                date = Instant.fromEpochMilliseconds(draftedOn),
            ),
        ),
        lastMessageContent = MessageContent.TextContent(
            when (val parsed = PhoneContact.parse(snippet)) {
                is Result.Success -> parsed.value
                is Result.Failure -> PhoneContact.parse(Localization.translate("app.none", emptyMap())).getOrNull()!!
            }.value,
        ),
        lastMessageAt = Instant.fromEpochMilliseconds(date),
        unseenCount = if (isRead) 0 else unreadCount,
        totalMessageCount = totalMessageCount.toInt(),
        isPinned = isPinned,
        isMuted = isMuted,
        isArchived = isArchived,
        isRead = isRead,
        isBlocked = isBlocked,
        isLocked = isLocked,
        composed = composed,
        composedOn = Instant.fromEpochMilliseconds(composedOn),
    )

    /**
     * Once both sources have emitted, a new list is built whenever either the thread table or the
     * active phones change. The DAO collection and the mapping run on the IO dispatcher.
     */
    override fun observeThreads(): Flow<List<SmsThread>> {
        return combine(
            smsThreadDao.observeThreads(),
            contactPhoneDao.observeActivePhones(),
        ) { threads: List<ThreadDbModel>, contacts: List<ContactPhoneWithContactDBModel> ->
            buildThreads(threads, contacts)
        }.flowOn(Dispatchers.IO)
    }

    /**
     * An id with no "_" throws IndexOutOfBoundsException. Ids processed before it stay deleted,
     * and the rest are not touched. Apart from a thrown exception, the result is always Success.
     */
    override fun deleteThreads(threads: List<String>): Result.Success<Unit> {
        for(thread in threads){
            // The provider thread id is the second "_"-separated part of the id
            val threadId = thread.split("_")[1]

            // The local row is removed before the provider messages. If the provider delete
            // throws, the thread is already gone locally.
            smsThreadDao.deleteThread(thread)

            val contentResolver = AppStoreContext.context.contentResolver
            contentResolver.delete(
                Telephony.Sms.CONTENT_URI,
                "${Telephony.Sms.THREAD_ID}=?",
                arrayOf(threadId)
            )
            // This runs once per thread so observers of the SMS URI can refresh.
            contentResolver.notifyChange(Telephony.Sms.CONTENT_URI, null)

        }
        return Result.Success(Unit)
    }

    /**
     * Returns Empty when no row matches. Unlike observeThreads, it queries only this thread's
     * recipient numbers, and blank normalized numbers are dropped because they could never match a
     * contact.
     */
    override fun getThread(id: String): Optional<SmsThread> {
        val threadEntity = when (val found = smsThreadDao.findThread(id).toOptional()) {
            is Empty -> return Empty
            is Loaded -> found.value
        }
        val contacts = contactPhoneDao.getPhoneContactsBySanitizedNumbers(ArrayList(
            threadEntity.recipientAddresses
                .map { PhoneNormalizer.normalizeNumber(it) }
                .filter { !it.isBlank() }
        ))
        val contactsByNumber = contactsByNumber(contacts)
        return Loaded(threadEntity.toThread(contactsByNumber))
    }

    /**
     * Only SecurityException is turned into a Failure. Other exceptions, such as an id without
     * "_", propagate to the caller.
     */
    override suspend fun markMessagesInThreadAsRead(id: String): Result<SmsSendKind, Unit> =
        withContext(Dispatchers.IO) {
            try {
                val threadId = id.split("_")[1]
                val contentResolver = AppStoreContext.context.contentResolver
                val values = ContentValues().apply {
                    put(Telephony.Sms.READ, 1)
                    put(Telephony.Sms.SEEN, 1)
                }
                // Sets READ and SEEN on every provider message in the thread. Because this runs
                // before markRead, a SecurityException leaves the local row unread.
                contentResolver.update(
                    Telephony.Sms.CONTENT_URI,
                    values,
                    "${Telephony.Sms.THREAD_ID}=?",
                    arrayOf(threadId)
                )
                contentResolver.notifyChange(Telephony.Sms.CONTENT_URI,null)
                smsThreadDao.markRead(id)
                Result.Success(Unit)
            } catch (e: SecurityException) {
                Result.Failure(SmsSendKind.SmsSendKindDefault)
            }
        }
    /**
     * The draft text and the current time go to updateLastMessage. Any Exception is returned as a
     * Failure instead of being thrown.
     */
    override suspend fun setThreadDraft(
        id: String,
        draft: String,
    ): Result<Exception, Unit> = withContext(Dispatchers.IO) {
        try {
            val emptyDraftAt = Clock.System.now()
            smsThreadDao.updateLastMessage(id, draft, emptyDraftAt.toEpochMilliseconds())
            Result.Success(Unit)
        } catch (exception: Exception) {
            Result.Failure(exception)
        }
    }

    /**
     * platformId is null when the id has no second "_" segment, and toLong throws
     * NumberFormatException if that segment is not numeric. unreadCount takes unseenCount, which
     * toThread has already zeroed for read threads. isDeleted is always false.
     */
    override suspend fun updateThreads(ids: List<SmsThread>) =
        withContext(Dispatchers.IO) {
            // An Empty draft is stored as "" and 0L, which toThread reads back as Empty because
            // the text is blank. A Loaded draft without text content is also stored as "".
            smsThreadDao.saveAll(ids.map { thread ->
                ThreadDbModel(
                    id= thread.id,
                    platformId = thread.id.split("_").getOrNull(1)?.toLong(),
                    isDeleted = false,
                    snippet = when (val content = thread.lastMessageContent) {
                        is MessageContent.TextContent -> content.text
                    },
                    totalMessageCount = thread.totalMessageCount.toLong(),
                    date = thread.lastMessageAt.toEpochMilliseconds(),
                    unreadCount = thread.unseenCount,
                    isArchived = thread.isArchived,
                    isPinned = thread.isPinned,
                    isBlocked = thread.isBlocked,
                    isLocked = thread.isLocked,
                    isMuted = thread.isMuted,
                    isRead = thread.isRead,
                    recipientAddresses = thread.profiles.map { it.address },
                    deviceId = androidId,
                    updatedAt = Clock.System.now().toEpochMilliseconds(),
                    composed = thread.composed,
                    composedOn = thread.composedOn.toEpochMilliseconds(),
                    draft = when (val draft = thread.draft) {
                        is Empty -> ""
                        is Loaded -> (draft.value.content as? MessageContent.TextContent)?.text.orEmpty()
                    },
                    draftedOn = when (val draft = thread.draft) {
                        is Empty -> 0L
                        is Loaded -> draft.value.date.toEpochMilliseconds()
                    },
                )

            })

        }
}
