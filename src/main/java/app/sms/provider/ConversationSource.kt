/*
 * Builds one conversation model per SMS thread by reading every SMS row in queryAll, not through
 * the per-row mapFromCursor path, which throws. contentUri reports the conversations URI, while
 * queryAll queries Telephony.Sms.CONTENT_URI. Rows are turned into MessageParts, grouped by thread
 * ID into message and unread counts, and each thread's first row supplies the snippet, date, read
 * flag and recipients.
 */
package app.sms.provider

import android.content.ContentResolver
import android.database.Cursor
import android.net.Uri
import android.provider.Telephony
import cursors.readBoolean as getBooleanOrNull
import cursors.readLongOrNull as getLongOrNull
import cursors.readString as getString
import cursors.mapRows
import result.Result
import app.sms.SmsThreadPlatformModel
import app.sync.PlatformDatasource

class ConversationSource : PlatformDatasource<SmsThreadPlatformModel> {
    override val contentUri: Uri
        get() = conversationsUri

    val conversationsUri: Uri = Uri.parse("content://mms-sms/conversations?simple=true")

    override fun prepareQuery() {
    }

    /**
     * Throws on every call, so this source is read only through queryAll.
     */
    override fun mapFromCursor(cursor: Cursor): SmsThreadPlatformModel? =
        throw Error("METHOD SHOULD NOT BE CALLED")

    /**
     * Reads all SMS messages and groups them into one model per thread ID.
     */
    override fun queryAll(resolver: ContentResolver): Result<SecurityException, List<SmsThreadPlatformModel>> =
        try {
            // Null projection, selection and sort order fetch every column of every SMS row in the
            // provider's default order.
            val cursor =
                resolver.query(Telephony.Sms.CONTENT_URI, null, null, null, null)
            // A null cursor gives a successful empty list, not a failure.
            val threads = if (cursor == null) emptyList() else threadsFrom(cursor)
            Result.Success(threads)
        } catch (e: SecurityException) {
            // Only SecurityException, such as when SMS read permission is missing, becomes a
            // Failure; other exceptions propagate.
            Result.Failure(e)
        }

    /**
     * One SMS row reduced to the fields a thread summary needs.
     */
    data class MessagePart(
        val body: String,
        val id: Long,
        val address: List<String>,
        val date: Long,
        val read: Boolean,
        val hidden: Boolean,
        val secret_mode: Boolean,
    )

    /**
     * use closes the cursor after mapping, even when mapping throws; rows for which the lambda
     * returns null are left out of messageParts.
     */
    private fun threadsFrom(cursor: Cursor) = cursor.use { messageCursor ->
        // gets a list of thread IDs paired with their Message Parts
        val messageParts = messageCursor.mapRows { cursor ->
            val threadId = cursor.getString(Telephony.Sms.THREAD_ID) ?: return@mapRows null
            Pair(
                threadId,
                run {
                    // Body, ID, address and a date are required; DATE falls back to DATE_SENT, and
                    // missing read, hidden or secret_mode flags read as false.
                    MessagePart(
                        body = cursor.getString(Telephony.Sms.BODY) ?: return@mapRows null,
                        id = cursor.getLongOrNull(Telephony.Sms._ID) ?: return@mapRows null,
                        address = ((cursor.getString(Telephony.Sms.ADDRESS)
                            ?: return@mapRows null).let {
                            // An address made only of plus signs, digits and whitespace is split
                            // on single spaces, so "5550100 5550199" gives two entries and "Bank"
                            // gives one.
                            val phoneRegex = "[+\\d\\s]+".toRegex()
                            if (it matches phoneRegex)
                                it.split(" ")
                            else listOf(it)
                        }),
                        date = cursor.getLongOrNull(Telephony.Sms.DATE)
                            ?: cursor.getLongOrNull(Telephony.Sms.DATE_SENT) ?: return@mapRows null,
                        read = cursor.getBooleanOrNull(Telephony.Sms.READ) ?: false,
                        hidden = cursor.getBooleanOrNull("hidden") ?: false,
                        secret_mode = cursor.getBooleanOrNull("secret_mode") ?: false,
                    )
                }
            )
        }

        /**
         * Counts the kept rows per thread ID; a thread with three valid rows gets 3.
         */
        val threadsWithDates = mutableMapOf<String, Int>()
        messageParts.forEach { (key, _) ->
            threadsWithDates[key] = (threadsWithDates[key] ?: 0) + 1
        }
        /**
         * Counts only the rows whose read flag is false, so threads with no unread rows are absent
         * and default to 0 below.
         */
        val unreadMessageCount = mutableMapOf<String, Int>()
        messageParts.filter { !it.second.read }.forEach { (key, _) ->
            unreadMessageCount[key] = (unreadMessageCount[key] ?: 0) + 1
        }

        // toMap keeps the last pair per key, so after reversing each thread keeps its first row
        messageParts.reversed().toMap().mapNotNull { (key, latestMessage) ->
            val threadId = key
            // The totalMessageCount lookup always finds its key, because every key comes from
            // messageParts; with the SMS default order of date descending, the first row is the
            // newest.
            SmsThreadPlatformModel(
                id = threadId.toLong(),
                snippet = latestMessage.body,
                totalMessageCount = threadsWithDates[key]?.toLong() ?: return@mapNotNull null,
                date = latestMessage.date,
                read = latestMessage.read,
                unreadCount = unreadMessageCount[key] ?: 0,
                recipientIds = latestMessage.address
            )
        }
    }
}
