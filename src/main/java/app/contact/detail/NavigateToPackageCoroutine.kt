/*
 * Pushes the tele package page for the stored number. It dispatches a PushRequested event with a
 * RouteDestination to the NavigationStore from Koin.
 */
package app.contact.detail

import app.ephone.navigation.state.NavigationEvents
import app.di.KoinHolder
import app.ephone.navigation.routes.TelePackagePageRouteParam
import app.ephone.navigation.state.NavigationStore
import routes.TelePackagePageRoute
import navigation.NavDestination

class NavigateToPackageCoroutine(
    private val number: String,
) {

    suspend operator fun invoke() {
        // Throws an error if Koin has not been started.
        val navigationStore = (KoinHolder.koin ?: error("KoinApplication has not been started")).get<NavigationStore>()

        navigationStore.dispatch(NavigationEvents.PushRequested(
            NavDestination.RouteDestination(
                route = TelePackagePageRoute.route,
                param = TelePackagePageRouteParam(
                    giftForNumber = number,
                ),
            )
        ))
    }
}
