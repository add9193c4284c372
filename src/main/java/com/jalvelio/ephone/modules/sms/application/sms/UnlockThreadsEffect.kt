package com.jalvelio.ephone.modules.sms.application.sms

import android.content.ContentValues
import android.provider.Telephony
import app.message.state.SmsThread

/**
 * The reverse of SmsThreadLockEffect: saves the unlocked threads and shows their provider rows
 * again ("hidden" back to false, by thread_id).
 */
class UnlockThreadsEffect(
    private val effects: SmsEventHandler,
    private val events: SmsEvents.ThreadEvents,
    private val threadsById: Map<String, SmsThread>,
) {
    suspend operator fun invoke() {
        val event = events as SmsEvents.ThreadEvents.ThreadLockEvents.Unlock

        effects.smsThreadRepository.updateThreads(event.ids.mapNotNull { threadsById[it] })

        // Ids without '_' have no platform thread id and are skipped.
        event.ids.mapNotNull { it.split("_").getOrNull(1) }.forEach { threadId ->
            effects.context.contentResolver.update(
                Telephony.Sms.CONTENT_URI,
                ContentValues().apply { put("hidden", false) },
                "thread_id=?",
                arrayOf(threadId)
            )
        }
    }
}
