package com.jalvelio.ephone.modules._main.presentation

import androidx.datastore.preferences.protobuf.e_2
import app.ephone.navigation.routes.SmsChatPageRouteParam
import app.ephone.navigation.state.NavigationStore
import navigation.NavigationOptions
import navigation.RouteDestination
import routes.HomePageRoute
import routes.SmsChatPageRoute

class OpenSmsThreadCoroutine(
    private val navigation: NavigationStore,
    private val address: String,
    private val id: Long
) : suspend () -> Unit {
    override suspend fun invoke() {
        // The key is address + "_" + id, so address 12345 and id 7 give "12345_7", the same form
        // ThreadLookupCoroutine uses.
        val destination = RouteDestination(
            SmsChatPageRoute,
            SmsChatPageRouteParam(address + "_" + id),
            NavigationOptions(HomePageRoute.route),
        )
        // Hands the destination to the navigation store
        e_2.i(navigation, destination)
    } 
}
