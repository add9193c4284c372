/*
 * Click handler that pushes the airtime route onto the navigation store with default route
 * parameters.
 */
package app.invites

import app.ephone.navigation.routes.AirtimeRouteParam
import app.ephone.navigation.state.NavigationStore
import routes.AirtimeRoutes

object OpenAirtimeRoute : () -> Unit {
    override fun invoke() {
        NavigationStore.pushRoute(AirtimeRoutes.airtimeRoute, AirtimeRouteParam())
    }
}
