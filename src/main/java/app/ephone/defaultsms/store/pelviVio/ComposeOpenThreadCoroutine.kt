/*
 * Saves a thread row for a resolved thread id through the thread repository and waits one second.
 * Then, if asked, it emits an OpenThreadPage event whose id is built in the same deviceId_threadId
 * form as the saved row's key.
 */
package app.ephone.defaultsms.store.pelviVio

import kotlinx.coroutines.delay
import kotlinx.datetime.Clock
import app.sms.model.ThreadDbModel

internal class ComposeOpenThreadCoroutine(
    private val store: ComposeStoreEffects,
    private val deviceId: String,
    private val threadId: Long?,
    private val recipients: List<String>,
    private val events: ComposeStoreEvents,
    private val onEffect: (ComposeStoreEvents) -> Unit,
) {
    suspend operator fun invoke() : Unit? {

        store.smsThreadDao.saveAll(
            listOf(
                ThreadDbModel(
                    "${deviceId}_$threadId", threadId, false, "", 0L,
                    Clock.System.now().toEpochMilliseconds(), 0,
                    false, false, false, false, false, true,
                    recipients, deviceId,
                    Clock.System.now().toEpochMilliseconds(), true,
                    Clock.System.now().toEpochMilliseconds(), "", 0L,
                )
            )
        )
        delay(1000)

        // Returns null without navigating when threadId is null. The cast below requires events to
        // be OpenThreadRequested, and navigation happens only when its doNavigation flag is set.
        return threadId?.let { id ->
            if ((events as ComposeStoreEvents.OpenThreadRequested).doNavigation)
                onEffect(ComposeStoreEvents.OpenThreadPage(threadId = "${deviceId}_$id"))
            Unit
        }
    }
}
