/*
 * One message record tying content, status and MessageState to its thread.
 */
package app.message.state

data class SmsMessage(
    val id: String,
    val threadId: String,
    val content: MessageContent,
    val status: MessageStatus,
    val type: MessageState,
    val platformId: Long
)
