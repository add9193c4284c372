/*
 * Toggles one message in the selection: if its platform id is already selected, a deselect event
 * is sent, otherwise a select event. A platform id of -1 is never dispatched; instead a toast
 * saying locked messages can't be selected is shown from a coroutine on the main dispatcher.
 */
package app.sms.chat

import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageEvents
import app.message.state.SmsMessage2
import app.sms.flow2.SmsMessageStore
import app.ui.common.DoToastEffect
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SelectMessageAction(
    private val eventStore: SmsMessageStore, private val message: SmsMessage2
): () -> Unit {
    override fun invoke() {

        // Membership is read from the store's current state at call time, so the branch reflects
        // every selection made before this call.
        if (
            eventStore.currentState.selectedMessagePlatformIds.contains(message.platformId)
        ) {
            // also returns the non-null id, so the elvis branch runs only when takeIf yields null,
            // meaning the id is -1.
            message.platformId
                .takeIf { id -> id != -1L }
                ?.also { id ->
                    eventStore.dispatch(SmsMessageEvents.SelectionEvents.Deselected(id))
                }
                ?: GlobalScope.launch(Dispatchers.Main) {
                    DoToastEffect(
                        message = "Can't select locked messages"
                    )
                }
        } else {
            message.platformId
                .takeIf { id -> id != -1L }
                ?.also { id ->
                    eventStore.dispatch(SmsMessageEvents.SelectionEvents.Selected(id))
                }
                ?: GlobalScope.launch(Dispatchers.Main) {
                    DoToastEffect(
                        message = "Can't select locked messages"
                    )
                }
        }
    }
}
