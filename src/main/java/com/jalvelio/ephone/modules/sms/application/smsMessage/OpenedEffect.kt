package com.jalvelio.ephone.modules.sms.application.smsMessage

/**
 * Marks thread as opened.
 * Backend only - updates repository, no UI state change.
 */
class OpenedEffect(
    private val effects: SmsMessageHandler,
    private val events: SmsMessageEvents,
) {
    suspend operator fun invoke() {
        // The cast throws if the event is not Opened.
        effects.threadRepository.markMessagesInThreadAsRead((events as SmsMessageEvents.Opened).threadId)
    }
}
