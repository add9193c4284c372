/*
 * Holds the message list and a syncing flag, empty and false by default.
 */
package app.sms.flow

import app.message.state.SmsMessage2

data class SmsMessagesState(
    val messages: List<SmsMessage2> = emptyList(),
    val isSyncing: Boolean = false,
)
