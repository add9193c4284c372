/*
 * Handles an archive Toggle event by saving the matching threads to the repository. It then splits
 * every thread in the map by isArchived and sends each group's platform ids to SmsHandler to
 * archive or unarchive.
 */
package com.jalvelio.ephone.modules.sms.application.sms

import app.ephone.sms.SmsHandler
import app.message.state.SmsThread
import kotlinx.coroutines.CoroutineScope

internal class SmsArchiveToggleEffect(
    private val effects: SmsEventHandler,
    private val events: SmsEvents.ThreadEvents,
    private val threads: Map<String, SmsThread>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val ids = (events as SmsEvents.ThreadEvents.ArchiveEvents.Toggle).ids

        effects.smsThreadRepository.updateThreads(ids = ids.orEmpty().mapNotNull { threads[it] })

        // The split uses all map values, not only the event's ids; an empty map gives two empty
        // lists.
        val (archived, unarchived) = threads.values.partition { it.isArchived }

        SmsHandler.archiveThreads(
            effects.context,
            archived.map { it.id.split("_").getOrElse(1) { "" } }
        )
        SmsHandler.unarchiveThreads(
            effects.context,
            unarchived.map { it.id.split("_").getOrElse(1) { "" } }
        )
    }
}
