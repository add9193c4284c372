/*
 * Stores one incoming message as an unread inbox row in the given thread, then raises that
 * thread's unread count and sets its address; the insert runs first, so the thread update follows
 * a saved row.
 */
package app.ephone.sms

import android.provider.Telephony.TextBasedSmsColumns.MESSAGE_TYPE_INBOX
import app.sms.SmsMessageStatus
import app.sms.dao.SmsRepository
import app.sms.dao.ThreadRepository
import app.sms.model.MessageDbModel
import app.sms.model.ThreadDbModel
import messages.SmsMessage2

class SaveIncomingEPhoneAction(
    private val store: SmsRepository,
    private val prefix: String,
    private val thread: ThreadDbModel,
    private val message: SmsMessage2,
    private val updater: ThreadRepository
) {
    suspend operator fun invoke() {
        val now = System.currentTimeMillis()
        // Example: prefix "a", thread platformId 7 and now 1000 give "a_7_1000"; now is also the
        // row's platformId and dateSent.
        val messageId = "${prefix}_${thread.platformId}_${now}"
        // A missing or non-numeric subscriptionId becomes 0; dateReceived and updatedAt read the
        // clock again, so they can be slightly later than now.
        val messageDb = MessageDbModel(
            id = messageId,
            threadId = thread.id,
            status = SmsMessageStatus.COMPLETE,
            protocol = 0,
            subscriptionId = message.subscriptionId?.toIntOrNull() ?: 0,
            isLocked = false,
            platformId = now,
            dateSent = now,
            dateReceived = System.currentTimeMillis(),
            body = message.body,
            address = message.address,
            type = MESSAGE_TYPE_INBOX,
            isDeleted = false,
            isRead = false,
            isSeen = false,
            subject = null,
            creator = "com.example.phone",
            person = null,
            errorCode = null,
            serviceCenter = null,
            isReplyPathPresent = false,
            deviceId = prefix,
            updatedAt = System.currentTimeMillis()
        )

        store.insertAll(listOf(messageDb))
        // The count comes from the thread passed in, not reread from storage, so a thread with 3
        // unread is written as 4.
        updater.updateThread(thread.unreadCount + 1, thread.id, message.address)
    }
}
