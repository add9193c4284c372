/*
 * Invoking this object pushes the account login route, with default parameters, onto the shared
 * navigation store, opening the login page.
 */
package app.ephone.ui

import app.ephone.navigation.routes.AccountLoginPageRouteParam
import app.ephone.navigation.state.NavigationStore
import navigation.NavDestination
import routes.AccountLoginPageRoute

object AccountLoginNavigator : () -> Unit {
    override fun invoke() {
        NavigationStore.push(
            NavDestination.RouteDestination(
                AccountLoginPageRoute.route,
                AccountLoginPageRouteParam()
            )
        )
    }
}
