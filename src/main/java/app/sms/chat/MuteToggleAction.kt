/*
 * Toggles the muted state of one thread by dispatching a mute Toggle event with a one-element id
 * list.
 */
package app.sms.chat

import com.jalvelio.ephone.modules.sms.application.sms.SmsEvents
import com.jalvelio.ephone.modules.sms.application.sms.SmsStore
import kotlin.collections.listOf as idListOf
import app.message.state.SmsThread

class MuteToggleAction(private val viewModel: SmsStore, private val threadState: SmsThread) : () -> Unit {
    override fun invoke() {
        // The thread is the one captured at construction, so the id comes from that snapshot of
        // the thread.
        val toggled = SmsEvents.ThreadEvents.MuteEvents.Toggle(idListOf(threadState.id))
        viewModel.dispatch(toggled)
    }
}
