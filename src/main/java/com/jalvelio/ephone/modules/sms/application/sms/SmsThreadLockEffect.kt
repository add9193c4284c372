/*
 * Locks the threads named by a Lock event. It saves the matching threads to the repository and
 * marks every platform SMS row of each thread as hidden through the content resolver. When
 * deleteFromPlatform is set, it also gives the repository one deletion action per thread that
 * removes those rows.
 */
package com.jalvelio.ephone.modules.sms.application.sms

import android.content.ContentValues
import android.provider.Telephony
import app.message.state.SmsThread
import kotlinx.coroutines.CoroutineScope

internal class SmsThreadLockEffect(
    private val effects: SmsEventHandler,
    private val events: SmsEvents.ThreadEvents,
    private val threads: Map<String, SmsThread>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val event = events as SmsEvents.ThreadEvents.ThreadLockEvents.Lock

        effects.smsThreadRepository.updateThreads(ids = event.ids.mapNotNull { threads[it] })

        event.ids.forEach { id ->
            val threadId = id.split("_")[1]
            effects.context.contentResolver.update(
                Telephony.Sms.CONTENT_URI,
                ContentValues().apply {
                    put("hidden", true)
                },
                "thread_id=?",
                arrayOf(threadId)
            )
        }

        if (event.deleteFromPlatform) {
            event.ids.forEach { id ->
                effects.smsMessageRepository.deleteLockedConversation(id, SmsDeleteThreadAction {
                    // The action reports success only if at least one row was deleted.
                    val threadId = id.split("_")[1]
                    (effects.context.contentResolver.delete(
                        Telephony.Sms.CONTENT_URI,
                        "thread_id=?",
                        arrayOf(threadId)
                    ) > 0)
                })
            }
        }
    }
}
