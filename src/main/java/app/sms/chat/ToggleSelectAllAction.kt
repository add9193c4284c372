/*
 * Chooses between selecting all and deselecting all messages by comparing the selection size with
 * the message count in the captured state.
 */
package app.sms.chat

import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageEvents
import app.sms.flow2.SmsMessageState
import app.sms.flow2.SmsMessageStore

class ToggleSelectAllAction(
    private val languageState: SmsMessageState,
    private val store: SmsMessageStore
) : () -> Unit {
    override fun invoke() {
        // When every message is selected (3 of 3), DeselectedAll is sent; otherwise (2 of 3),
        // SelectedAll is sent. With no messages, 0 equals 0, so DeselectedAll is sent. Only sizes
        // are compared, not the ids themselves.
        if (languageState.selectedMessagePlatformIds.size == languageState.messages.size) {
            store.dispatch(SmsMessageEvents.SelectionEvents.DeselectedAll)
        } else {
            store.dispatch(SmsMessageEvents.SelectionEvents.SelectedAll)
        }
    }
}
