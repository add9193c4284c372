/*
 * Registers the airtime route. Its composable asks the account store for an account and passes a
 * return-URL constraint built from this route and its parameter. It fails hard when no account
 * comes back. Otherwise it tells the airtime page store that the page opened with that account,
 * then renders the dashboard. The dashboard gets a presenter over the airtime page store, the home
 * controller and the scoped home page component.
 */
package app.airtime.di

import airtime.home.AirtimeHomeController
import androidx.compose.runtime.DisposableEffect
import app.ephone.feature.account.state.account.AccountStore
import app.ephone.features.services.airtime.presentation.state.airtimeStore.AirtimePageEvents
import app.ephone.features.services.airtime.presentation.state.airtimeStore.AirtimePageStore
import account.constraint.ReturnUrlConstraint
import optional.Empty
import optional.Loaded
import navigation.NavDestination
import navigation.ComposableRoute
import navigation.composableRoute
import app.ephone.navigation.routes.AirtimeRouteParam
import org.koin.core.scope.Scope
import airtime.presenters.AirtimePagePresenter
import routes.AirtimeRoutes
import app.ui.screens.DashboardComponent
import app.ui.screens.HomePageComponent

internal val AirtimeScreenFactory: Function2<Scope, org.koin.core.parameter.ParametersHolder, ComposableRoute> = {
     scope, parameters ->
    ComposableRoute.composableRoute<AirtimeRouteParam> { entry ->
        val accountStore = scope.get<AccountStore>()
        val airtimePageStore = scope.get<AirtimePageStore>()
        // The return URL leads back to this same route, carrying the entry's parameter, or null
        // when orNull yields none.
        when (val account = accountStore.queryAccount(ReturnUrlConstraint(NavDestination.toUrl(NavDestination.RouteDestination(route = AirtimeRoutes.airtimeRoute, param = entry.orNull()))))) {
            is Empty -> error("There should have been an account!")
            is Loaded -> {
                val ecosystemController = scope.get<AirtimeHomeController>()
                // Keyed on Unit, the Opened event is dispatched once when this branch enters
                // composition, not on every recomposition; the dispose block does nothing.
                DisposableEffect(Unit) {
                    airtimePageStore.dispatch(
                        event = AirtimePageEvents.Opened(
                            account = account.value,
                        )
                    )
                    onDispose {  }
                }
                DashboardComponent(
                    model = AirtimePagePresenter(
                        airtimePageStore = scope.get<AirtimePageStore>()
                    ),
                    controller = ecosystemController,
                    homePageComponent = scope.get<HomePageComponent>()
                ).render()
            }
        }
    }
}
