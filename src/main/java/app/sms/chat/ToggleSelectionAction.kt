/*
 * Handles a tap on a message during selection and returns whether it acted on the tap. An already
 * selected message is deselected; while other messages are selected, this one is added; a platform
 * id of -1 shows a locked-message toast instead of either event. With nothing selected it
 * dispatches nothing and returns false.
 */
package app.sms.chat

import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageEvents
import app.message.state.SmsMessage2
import app.sms.flow2.SmsMessageStore
import app.ui.common.DoToastEffect
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ToggleSelectionAction(
    private val eventStore: SmsMessageStore,
    private val message: SmsMessage2,
) : () -> Boolean {
    override fun invoke(): Boolean {
        return when {
            // The first matching branch wins, so an already selected message is always deselected
            // here, even though the selected set is also non-empty.
            eventStore.currentState.selectedMessagePlatformIds.contains(message.platformId) -> {
                //message is previously selected
                //deselect it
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
                // true is returned whether the event was dispatched or the toast was shown.
                true
            }

            // Reached only when this message is not selected; a non-empty set means a selection is
            // active, so this message joins it.
            eventStore.currentState.selectedMessagePlatformIds.isNotEmpty() -> {
                // messages has previously selected items
                // add this item to the set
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
                true
            }

            else -> false
        }
    }
}
