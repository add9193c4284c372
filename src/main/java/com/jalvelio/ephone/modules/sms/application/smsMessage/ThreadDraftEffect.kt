package com.jalvelio.ephone.modules.sms.application.smsMessage

import optional.Empty
import optional.Loaded
import app.sms.flow2.SmsMessageState

/**
 * ThreadDraftEffect - saves the draft text of the current thread.
 * Backend only - saves to repository (no UI feedback).
 */
class ThreadDraftEffect(
    private val threadIdState: SmsMessageState,
    private val effects: SmsMessageHandler,
    private val events: SmsMessageEvents,
) {
    suspend operator fun invoke() {
        // The cast throws if the event is not ThreadDraftChanged.
        val draftEvent = events as SmsMessageEvents.ThreadDraftChanged

        // Without a loaded thread id the draft text is dropped.
        when (val id = threadIdState.threadId) {
            is Empty -> return // No thread id
            is Loaded -> effects.threadRepository.setThreadDraft(id.value, draftEvent.text)
        }
    }
}
