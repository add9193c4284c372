package com.jalvelio.ephone.modules.sms.application.sms

import app.message.state.SmsThread

/**
 * Saves the threads that the reducer already unpins (isPinned in the post-reduce state).
 */
class UnpinThreadsEffect(
    private val effects: SmsEventHandler,
    private val events: SmsEvents.ThreadEvents,
    private val threadsById: Map<String, SmsThread>,
) {
    suspend operator fun invoke() {
        // The cast requires a PinEvents.Unpinned event.
        val event = events as SmsEvents.ThreadEvents.PinEvents.Unpinned
        // Ids missing from threadsById are skipped.
        effects.smsThreadRepository.updateThreads(event.ids.mapNotNull { threadsById[it] })
    }
}
