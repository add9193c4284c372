package app.ephone.sms

import android.provider.Telephony.TextBasedSmsColumns.MESSAGE_TYPE_SENT
import app.sms.SmsMessageStatus
import app.sms.dao.SmsRepository
import app.sms.model.MessageDbModel

class SaveSendingEPhoneAction(
    private val store: SmsRepository,
    private val address: String,
    private val subscriptionId:Int?,
    private val date: Long,
    private val deviceId: String,
    private val sequenceNumber: Long,
    private val senderName: String,
    private val messageText: String,
    private val isEncrypted: Boolean,
) {

    suspend operator fun invoke() {
        // The row id is the address and the thread address is "deviceId_sequenceNumber", e.g.
        // device "d1" with sequence 5 gives "d1_5".
        // (MessageDbModel's field names; the caller passes the body as senderName and the
        // recipient as messageText, and isEncrypted is its isMms flag, which the row has no place for.)
        val messageDb= MessageDbModel(
            id= address,
            threadId = "${deviceId}_${sequenceNumber}",
            status = SmsMessageStatus.PENDING,
            protocol = 0,
            subscriptionId = subscriptionId ?: 0,
            isLocked = false,
            platformId = date,
            dateSent = date,
            dateReceived = System.currentTimeMillis(),
            body = senderName,
            address = messageText,
            type = MESSAGE_TYPE_SENT,
            isDeleted = false,
            isRead = true,
            isSeen = true,
            subject = null,
            creator = "com.example.phone",
            person = null,
            errorCode = null,
            serviceCenter = null,
            isReplyPathPresent = false,
            deviceId = deviceId,
            updatedAt = System.currentTimeMillis()
        )

        // The row is saved as PENDING and no thread counters are touched here.
        store.insertAll(listOf(messageDb))
    }
}
