/*
 * Saves an outgoing SMS for an address in one of two ways, depending on the stored thread found
 * for that address, and returns an SmsSaveResult holding either the platform id or the internal
 * id.
 */
package app.ephone.sms

import android.content.Context
import app.ephone.sms.SmsHandler.SmsSaveResult
import app.ephone.sms.SmsHandler.createMessageId as deliverSms
import app.ephone.sms.SmsHandler.insertSentSms
import app.sms.dao.ThreadRepository
import threads.ThreadLookup

class SaveSmsForAddressAction(
    private val repository: ThreadRepository,
    private val address: String,
    private val threadId: Long?,
    private val context: Context,
    private val body: String,
    private val subscriptionId: Int?
) {
    suspend operator fun invoke(): SmsSaveResult = run {
        val threadDb = repository.getMessagesForThread(address).firstOrNull()
        // The stored thread's platformId wins over the threadId passed in; with no stored thread,
        // threadId is used as given.
        val platformThreadId = threadDb?.platformId ?: threadId
        // Locked threads go through deliverSms, all others are inserted as a sent SMS
        if (threadDb?.isLocked != true) {
            // No stored thread also counts as unlocked; here a null thread id stays null, while
            // the locked branch falls back to ThreadLookup, then 0L.
            SmsSaveResult(
                platformId = insertSentSms(
                    context, address, body, subscriptionId, platformThreadId, null
                )
            )
        } else SmsSaveResult(
            internalSmsId = deliverSms(
                context, address, body, subscriptionId, platformThreadId ?: ThreadLookup.lookup(
                    context, listOf(address)
                ).orNull() ?: 0L
            )
        )
    }
}
