/*
 * Flips a thread's lock state by dispatching an unlock request when the thread is locked and a
 * lock request otherwise, both carrying a one-element list of the thread id. The lock request
 * passes Empty as deleteFromPlatform.
 */
package app.sms.chat

import app.message.state.SmsThread
import com.jalvelio.ephone.modules.sms.application.sms.SmsEvents
import com.jalvelio.ephone.modules.sms.application.sms.SmsStore
import optional.Empty

class ThreadLockToggleAction(
    private val eventStore: SmsStore,
    private val thread: SmsThread
) : () -> Unit {
    override fun invoke() {
        val event = if (thread.isLocked)
            SmsEvents.ThreadEvents.ThreadLockEvents.UnlockRequested(
                ids = listOf(thread.id)
            )
        else
            SmsEvents.ThreadEvents.ThreadLockEvents.LockRequested(
                ids = listOf(thread.id),
                deleteFromPlatform = Empty
            )
        eventStore.dispatch(event = event)
    }
}
