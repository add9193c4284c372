/*
 * Archives the threads named by an Archive event: it saves the matching SmsThread objects through
 * the thread repository, then asks SmsHandler to archive the same threads on the platform.
 */
package com.jalvelio.ephone.modules.sms.application.sms

import app.ephone.sms.SmsHandler
import app.message.state.SmsThread
import kotlinx.coroutines.CoroutineScope

internal class SmsArchiveEffect(
    private val effects: SmsEventHandler,
    private val events: SmsEvents.ThreadEvents,
    private val threads: Map<String, SmsThread>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val ids = (events as SmsEvents.ThreadEvents.ArchiveEvents.Archive).ids

        // Ids missing from the map are skipped here, but they still reach the platform call below.
        effects.smsThreadRepository.updateThreads(ids = ids.mapNotNull { threads[it] })

        // The platform thread id is the second '_'-separated part of an id
        SmsHandler.archiveThreads(
            effects.context,
            ids.map { threadId ->
                threadId.split("_").getOrElse(1) { "" }
            }
        )
    }
}
