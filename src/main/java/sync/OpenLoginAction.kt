/*
 * Callable that pushes the account login route, with a default parameter, onto the navigation
 * stack; the settings screen hands it to the login prompt.
 */
package sync

import app.ephone.navigation.routes.AccountLoginPageRouteParam
import app.ephone.navigation.state.NavigationStore
import navigation.NavDestination
import routes.AccountLoginPageRoute

internal object OpenLoginAction : () -> Unit {
    override fun invoke() {
        NavigationStore.push(
            destination = NavDestination.RouteDestination(
                route = AccountLoginPageRoute.route,
                param = AccountLoginPageRouteParam(),
            )
        )
    }
}
