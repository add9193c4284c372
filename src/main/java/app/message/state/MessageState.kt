/*
 * Models a message's state: outgoing states carry their send time, Queued carries its scheduled
 * time, Failed adds an error code, and Inbox holds the sender, seen/read flags and receipt time.
 */
package app.message.state

import kotlinx.datetime.Instant

sealed class MessageState {
    data class Sent(val sentDate: Instant) : MessageState()
    data class Draft(val sentDate: Instant) : MessageState()
    data class Outbox(val sentDate: Instant) : MessageState()
    data class Failed(val sentDate: Instant, val errorCode: Int) : MessageState()
    data class Queued(val forDate: Instant) : MessageState()
    data class Inbox(
        val from: SmsContact, val isSeen: Boolean, val isRead: Boolean, val receivedDate: Instant
    ) : MessageState()
}
