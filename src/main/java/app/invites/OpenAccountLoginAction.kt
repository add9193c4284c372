/*
 * Opens the account login page. Each invocation pushes a route destination, built from
 * AccountLoginPageRoute's route and a default parameter object, onto NavigationStore.
 */
package app.invites

import app.ephone.navigation.routes.AccountLoginPageRouteParam
import app.ephone.navigation.state.NavigationStore
import navigation.NavDestination
import routes.AccountLoginPageRoute

internal object OpenAccountLoginAction: () -> Unit {

    override fun invoke() {

        NavigationStore.push(
            NavDestination.RouteDestination(
                route = AccountLoginPageRoute.route,
                AccountLoginPageRouteParam()
            )
        )

    }

}
