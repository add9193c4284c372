package app.sms.chat

import app.ephone.navigation.routes.ComposeRouteParam
import app.ephone.navigation.state.NavigationStore
import navigation.NavDestination
import routes.ComposePageRoute

/**
 * Holds no state, so one shared instance opens compose with a default ComposeRouteParam.
 */
object OpenComposeAction : () -> Unit {
    override fun invoke() {
        NavigationStore.push(NavDestination.RouteDestination(ComposePageRoute.route, ComposeRouteParam()))
    }
}
