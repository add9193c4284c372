/*
 * Runs as a suspend effect for a service-open request. It finds the requested service in the
 * current state and, when the service has an in-app deeplink, pushes a link destination onto the
 * navigation store.
 */
package app.torrevik

import android.net.Uri
import app.ephone.navigation.state.NavigationEvents
import app.ephone.navigation.state.NavigationStore
import app.ephone.services.application.ServiceManagerEvents
import navigation.NavDestination
import navigation.NavigationOptions
import kotlinx.coroutines.CoroutineScope
import org.koin.core.context.GlobalContext
import routes.HomePageRoute
import services.store.ServiceManagerState
import ui.DeeplinkIcon

class OpenServiceEffectJob(
    val serviceManagerState: ServiceManagerState,
    val events: ServiceManagerEvents
) : suspend (CoroutineScope) -> Unit? {

        /**
         * Returns null when no service matches the requested id.
         */
        override suspend fun invoke(scope: CoroutineScope): Unit? {
            // Get the service details by ID from events
            val service = serviceManagerState.services.find {
                // The events value must be an OpenRequested. The cast runs once per element, so an
                // empty service list returns null without ever reaching it.
                it.id == (events as ServiceManagerEvents.OpenRequested).serviceId
            } ?: return null

            val link = service.link

            if (link is DeeplinkIcon.InAppDeeplink) {
                val navigationStore: NavigationStore = GlobalContext.get().get()
                val uri = Uri.parse(link.path)
                val destination = NavDestination.LinkDestination(
                    link = uri.toString(),
                    options = NavigationOptions(HomePageRoute.route)
                )
                navigationStore.dispatch(NavigationEvents.PushRequested(destination))
            }
            // A service whose link is not an in-app deeplink also returns Unit, but no navigation
            // happens.
            return Unit
        }
    }
