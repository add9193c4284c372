/*
 * Opens the contact detail screen for the thread's first profile. Nothing happens when that
 * profile has no contact id.
 */
package app.sms.chat

import app.ephone.navigation.routes.ContactDetailRouteParam
import app.ephone.navigation.state.NavigationStore
import app.ephone.navigation.state.navigate
import routes.ContactRoutes
import navigationcommands.NavigationCommand
import org.koin.core.context.GlobalContext
import app.message.state.SmsThread

class OpenContactDetailAction(private val thread: SmsThread) : () -> Unit {
    override fun invoke() {
        // Only the profile at index 0 is consulted, so for a thread with several profiles,
        // navigation always goes to the first one.
        val contactId = thread.profiles[0].contactId
        if (contactId != null) {
            // The navigation store is resolved from the global Koin container at click time, not
            // at construction time.
            val navigationStore = GlobalContext.get().get<NavigationStore>()
            navigationStore.navigate(
                NavigationCommand.Navigate(
                    ContactRoutes.contactDetail, ContactDetailRouteParam(contactId)
                )
            )
        }
    }
}
