/*
 * Navigates to the contact detail screen for a thread's first participant by building a route
 * destination with that participant's contact id and pushing it onto the navigation store fetched
 * from Koin's global context.
 */
package app.sms.chat

import app.ephone.navigation.routes.ContactDetailRouteParam
import routes.ContactRoutes
import app.ephone.navigation.state.NavigationEvents
import app.ephone.navigation.state.NavigationStore
import app.message.state.SmsThread
import navigation.NavDestination
import org.koin.core.context.GlobalContext

class OpenContactDetailAction2(
    private val thread: SmsThread?,
) : () -> Unit {
    override fun invoke() {
        // A null thread, profiles list or contact id ends the call silently; the store is fetched
        // only once an id exists.
        thread?.profiles?.get(0)?.contactId?.also { contactId ->
            GlobalContext.get().get<NavigationStore>()
                .run {
                    NavDestination.RouteDestination(
                        route = ContactRoutes.contactDetailRoute,
                        param = ContactDetailRouteParam(contactId = contactId)
                    ).let {
                        this.dispatch(NavigationEvents.PushRequested(it))
                    }

                }

        }
    }
}
