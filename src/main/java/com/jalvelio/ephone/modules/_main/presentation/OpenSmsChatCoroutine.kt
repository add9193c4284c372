/*
 * Opens the SMS chat page for an existing thread model by dispatching a push request to the
 * injected NavigationStore. Nothing is returned, and the thread id is the route parameter.
 */
package com.jalvelio.ephone.modules._main.presentation

import app.ephone.navigation.routes.SmsChatPageRouteParam
import app.ephone.navigation.state.NavigationEvents
import app.ephone.navigation.state.NavigationStore
import app.sms.model.ThreadDbModel
import navigation.NavigationOptions
import navigation.NavDestination.RouteDestination
import routes.HomePageRoute
import routes.SmsChatPageRoute

class OpenSmsChatCoroutine(
    private val navigation: NavigationStore,
    private val thread: ThreadDbModel
) : suspend () -> Unit {
    override suspend fun invoke() {
        // The destination pairs SmsChatPageRoute with the thread id and adds NavigationOptions
        // naming HomePageRoute.route.
        val destination = RouteDestination(
            SmsChatPageRoute.route,
            SmsChatPageRouteParam(thread.id),
            NavigationOptions(HomePageRoute.route),
        )
        // Hands the destination to the navigation store
        navigation.dispatch(NavigationEvents.PushRequested(destination))
    } 
}
