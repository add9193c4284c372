/*
 * Registers the airtime history route. Its composable reads the route parameter and throws if it
 * is missing. It starts a history load for that account, builds a presenter over the history store
 * and the account's phone number, and renders the history component with a scoped screen
 * controller. Every dependency is looked up from the Koin scope each time the composable body
 * runs.
 */
package app.airtime.di

import androidx.compose.runtime.LaunchedEffect
import app.ephone.features.services.airtime.presentation.state.solsaTiaStore.AirtimeHistoryEvent
import app.ephone.features.services.airtime.presentation.state.airtimeStore.AirtimePageStore
import app.ephone.navigation.routes.AirtimeHistoryPageRouteParam
import airtime.history.store.AirtimeHistoryStore
import app.solsatia.AirtimeHistoryScreenController
import navigation.ComposableRoute
import navigation.composableRoute
import org.koin.core.scope.Scope
import airtime.presenters.AirtimeHistoryPagePresenter
import app.ui.screens.AirtimeHistoryComponent
import airtime.services.AirtimeUserRepository

internal val AirtimeHistoryScreenFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, ComposableRoute> = {
    scope, parameters ->
    ComposableRoute.composableRoute<AirtimeHistoryPageRouteParam> { entry ->
        val pageParam = entry.orNull() ?: throw IllegalArgumentException("SolsaTiaPageRouteParam is required")
        // This accountId is also the key of the load effect below, so when the composable receives
        // another account the running load is cancelled and a new one starts.
        val cardholderId = pageParam.accountId
        val airtimeHistoryStore: AirtimeHistoryStore = scope.get()
        val userRepository : AirtimeUserRepository = scope.get()
        // Opening the page loads its account's history, as Retry and a pull to refresh do.
        LaunchedEffect(cardholderId) { airtimeHistoryStore.dispatch(AirtimeHistoryEvent.LoadRequested(cardholderId)) }
        // Nothing here is remembered, so each recomposition builds a new presenter around the same
        // scoped store and repository.
        val presenter = AirtimeHistoryPagePresenter(
            accountId = cardholderId,
            store = airtimeHistoryStore,
            // Only the opened airtime page pushes this route, and its store keeps that account.
            accountPhoneNumber = scope.get<AirtimePageStore>().requireAccount().phone,
            airtimeUserRepository = userRepository
        )
        val transferHistoryScreenController = scope.get<AirtimeHistoryScreenController>()
        AirtimeHistoryComponent(
            model = presenter,
            controller = transferHistoryScreenController
        ).render()
    }
}
