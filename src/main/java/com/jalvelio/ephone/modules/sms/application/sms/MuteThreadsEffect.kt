/*
 * Looks up the threads named by a Muted event and hands them to the thread repository's update
 * call.
 */
package com.jalvelio.ephone.modules.sms.application.sms

import app.message.state.SmsThread

class MuteThreadsEffect(
    private val effects: SmsEventHandler,
    private val events: SmsEvents.ThreadEvents,
    private val threadsById: Map<String, SmsThread>,
) {
    suspend operator fun invoke() {
        val event = events as SmsEvents.ThreadEvents.MuteEvents.Muted
        // Ids with no entry in threadsById are dropped without notice.
        val selectedThreads = event.ids.mapNotNull { threadsById[it] }
        effects.smsThreadRepository.updateThreads(selectedThreads)
    }
}
