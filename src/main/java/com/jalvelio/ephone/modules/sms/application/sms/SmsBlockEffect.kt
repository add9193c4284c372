/*
 * Handles a Block event by saving the threads found for its ids through the thread repository.
 */
package com.jalvelio.ephone.modules.sms.application.sms

import app.message.state.SmsThread
import kotlinx.coroutines.CoroutineScope

internal class SmsBlockEffect(
    private val effects: SmsEventHandler,
    private val events: SmsEvents.ThreadEvents,
    private val threads: Map<String, SmsThread>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        effects.smsThreadRepository.updateThreads(
            ids = (events as SmsEvents.ThreadEvents.BlockEvents.Block).ids.orEmpty().mapNotNull {
                threads[it]
            }
        )
    }
}
