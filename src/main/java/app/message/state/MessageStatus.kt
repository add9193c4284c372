/*
 * Delivery states of a message. Only Failed carries data, an integer error code.
 */
package app.message.state

sealed class MessageStatus {

    object SendingStatus : MessageStatus()
    object SentStatus : MessageStatus()
    object DeliveredStatus : MessageStatus()

    data class Failed(
        val errorCode: Int

    ) : MessageStatus()
}
