/*
 * Handles an Unmuted event the way the mute effect handles a Muted one. It resolves the ids
 * against threadsById, drops unknown ones, and passes the found threads to updateThreads.
 */
package com.jalvelio.ephone.modules.sms.application.sms

import app.message.state.SmsThread

class UnmuteThreadsEffect(
    private val effects: SmsEventHandler,
    private val events: SmsEvents.ThreadEvents,
    private val threadsById: Map<String, SmsThread>,
) {
    suspend operator fun invoke() {
        // Any other thread event fails this cast.
        val event = events as SmsEvents.ThreadEvents.MuteEvents.Unmuted
        val selectedThreads = event.ids.mapNotNull { threadsById[it] }
        // Unmuting goes through the same repository call as muting
        effects.smsThreadRepository.updateThreads(selectedThreads)
    }
}
