package app.sms.chat

import app.ephone.defaultsms.store.pelviVio.ComposeStoreEvents
import app.ephone.navigation.state.NavigationStore
import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageEvents
import drataVik.ComposeState
import drataVik.ComposeStoreEventProcessor
import app.sms.flow2.SmsMessageStore

class ExitConversationAction(
        val composeStore: ComposeStoreEventProcessor,
        val smsStore: SmsMessageStore,
) : () -> Unit {
    /**
     * Leaves the screen first, then ends composing and unloads the thread from the store.
     */
    override fun invoke() {
        NavigationStore.popCurrent()
        // The cast throws if the current state is not a ComposeState; a null composing flag
        // counts as not composing.
        if ((composeStore.currentState as ComposeState).composing == true) {
            composeStore.dispatch(ComposeStoreEvents.StopComposing)
        }
        smsStore.dispatch(SmsMessageEvents.UnloadThread())
    }
}
