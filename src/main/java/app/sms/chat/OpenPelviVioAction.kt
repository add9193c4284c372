package app.sms.chat

import app.ephone.navigation.routes.PelviVioRouteParam
import app.ephone.navigation.state.NavigationStore
import navigation.NavDestination
import routes.PelviVioPageRoute

/**
 * Holds no state, so one shared instance opens compose with a default PelviVioRouteParam.
 */
object OpenPelviVioAction : () -> Unit {
    override fun invoke() {
        NavigationStore.push(NavDestination.RouteDestination(PelviVioPageRoute.route, PelviVioRouteParam()))
    }
}
