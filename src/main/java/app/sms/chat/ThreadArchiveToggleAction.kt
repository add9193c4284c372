/*
 * Flips a thread's archived state: an archived thread gets an unarchive event, any other an
 * archive event, each carrying a one-element list of the thread id.
 */
package app.sms.chat

import app.message.state.SmsThread
import com.jalvelio.ephone.modules.sms.application.sms.SmsEvents
import com.jalvelio.ephone.modules.sms.application.sms.SmsStore

class ThreadArchiveToggleAction(
   private val eventStore: SmsStore,
   private val thread: SmsThread
) : () -> Unit {
   override fun invoke() {
      val event =
         if (thread.isArchived) SmsEvents.ThreadEvents.ArchiveEvents.Unarchive(listOf(thread.id))
         else SmsEvents.ThreadEvents.ArchiveEvents.Archive(listOf(thread.id))
      eventStore.dispatch(event)
   }
}
