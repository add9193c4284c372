/*
 * One history entry: Inbox holds the sender and arrival date and time, and Outbox holds send date,
 * time and delivery status.
 */
package app.sms.messagelist

import app.message.state.SmsContact
import app.message.state.MessageStatus

sealed class HistoryItem {
    data class Inbox(
        val from: SmsContact,
        val dateReceived: String,
        val timeReceived: String,
    ) : HistoryItem()

    data class Outbox(
        val dateSent: String,
        val timeSent: String,
        val status: MessageStatus,
    ) : HistoryItem()
}
