/*
 * Opens the SMS chat page from an address and numeric id, without a loaded thread model. The route
 * parameter is built by joining the two values.
 */
package com.jalvelio.ephone.modules._main.presentation

import app.ephone.navigation.routes.SmsChatPageRouteParam
import app.ephone.navigation.state.NavigationEvents
import app.ephone.navigation.state.NavigationStore
import navigation.NavigationOptions
import navigation.NavDestination.RouteDestination
import routes.HomePageRoute
import routes.SmsChatPageRoute

class OpenSmsThreadCoroutine(
    private val navigation: NavigationStore,
    private val address: String,
    private val id: Long
) : suspend () -> Unit {
    override suspend fun invoke() {
        // The parameter has the form address_id, so address "abc" with id 42 gives "abc_42".
        // ThreadLookupCoroutine builds the same key for its repository lookup.
        val destination = RouteDestination(
            SmsChatPageRoute.route,
            SmsChatPageRouteParam(address + "_" + id),
            NavigationOptions(HomePageRoute.route),
        )
        // Hands the destination to the navigation store
        navigation.dispatch(NavigationEvents.PushRequested(destination))
    } 
}
