/*
 * Leaves the message thread screen in three steps: it clears the message selection, pops the
 * navigation stack, and then unloads the thread from the store.
 */
package app.sms.chat

import app.ephone.navigation.state.NavigationStore
import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageEvents
import org.koin.core.context.GlobalContext
import app.sms.flow2.SmsMessageStore

class DeselectAllAndUnload(private val store: SmsMessageStore) : () -> Unit {
    override fun invoke() {
        store.dispatch(SmsMessageEvents.SelectionEvents.DeselectedAll)
        // The navigation store comes from the global Koin container on every call, so Koin must be
        // started before this runs.
        GlobalContext.get().get<NavigationStore>().pop()
        store.dispatch(SmsMessageEvents.UnloadThread())
    }
}
