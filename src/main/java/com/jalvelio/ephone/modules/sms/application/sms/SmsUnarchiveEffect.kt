/*
 * Unarchives the threads named by an Unarchive event: it saves the matching threads through the
 * repository, then passes their platform ids to SmsHandler.
 */
package com.jalvelio.ephone.modules.sms.application.sms

import app.ephone.sms.SmsHandler
import app.message.state.SmsThread
import kotlinx.coroutines.CoroutineScope

internal class SmsUnarchiveEffect(
    private val effects: SmsEventHandler,
    private val events: SmsEvents.ThreadEvents,
    private val threads: Map<String, SmsThread>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val ids = (events as SmsEvents.ThreadEvents.ArchiveEvents.Unarchive).ids

        effects.smsThreadRepository.updateThreads(ids = ids.mapNotNull { threads[it] })

        // An id such as "a_42" gives "42", and an id without '_' gives an empty string.
        SmsHandler.unarchiveThreads(
            effects.context,
            ids.map { threadId ->
                threadId.split("_").getOrElse(1) { "" }
            }
        )
    }
}
