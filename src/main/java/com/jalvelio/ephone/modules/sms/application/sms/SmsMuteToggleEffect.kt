/*
 * Handles a mute Toggle event by passing the threads found for its ids to the thread repository,
 * skipping ids absent from the map.
 */
package com.jalvelio.ephone.modules.sms.application.sms

import app.message.state.SmsThread
import kotlinx.coroutines.CoroutineScope

internal class SmsMuteToggleEffect(
    private val effects: SmsEventHandler,
    private val events: SmsEvents.ThreadEvents,
    private val threads: Map<String, SmsThread>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val event = events as SmsEvents.ThreadEvents.MuteEvents.Toggle
        effects.smsThreadRepository.updateThreads(event.ids.mapNotNull { id -> threads[id] })
    }
}
