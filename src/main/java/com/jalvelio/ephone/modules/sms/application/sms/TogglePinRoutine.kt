package com.jalvelio.ephone.modules.sms.application.sms

import app.message.state.SmsThread

/**
 * Saves the threads that the reducer already flips the pin of (isPinned in the post-reduce state).
 */
class TogglePinRoutine(
    private val effects: SmsEventHandler,
    private val events: SmsEvents.ThreadEvents,
    private val threadsById: Map<String, SmsThread>,
) {
    suspend operator fun invoke() {
        // The cast requires a PinEvents.Toggle event.
        val event = events as SmsEvents.ThreadEvents.PinEvents.Toggle
        // Ids missing from threadsById are skipped.
        effects.smsThreadRepository.updateThreads(event.ids.mapNotNull { threadsById[it] })
    }
}
