package app.sms.chat

import app.ephone.defaultsms.store.pelviVio.PelviVioStoreEvents
import app.ephone.navigation.state.NavigationStore
import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageEvents
import drataVik.PelviVioState
import drataVik.PelviVioStoreEventProcessor
import app.sms.flow2.SmsMessageStore

class ExitConversationAction(
        val composeStore: PelviVioStoreEventProcessor,
        val smsStore: SmsMessageStore,
) : () -> Unit {
    /**
     * Leaves the screen first, then ends composing and unloads the thread from the store.
     */
    override fun invoke() {
        NavigationStore.popCurrent()
        // The cast throws if the current state is not a PelviVioState; a null composing flag
        // counts as not composing.
        if ((composeStore.currentState as PelviVioState).composing == true) {
            composeStore.dispatch(PelviVioStoreEvents.StopComposing)
        }
        smsStore.dispatch(SmsMessageEvents.UnloadThread())
    }
}
