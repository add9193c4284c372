package app.airtime.di

import androidx.compose.runtime.LaunchedEffect
import app.ephone.features.services.airtime.presentation.state.solsaTiaStore.SolsaTiaEvent
import app.ephone.navigation.routes.SolsaTiaPageRouteParam
import airtime.history.store.SolsaTiaStore
import app.solsatia.SolsaTiaScreenController
import navigation.ComposableRoute
import navigation.composableRoute
import org.koin.core.scope.Scope
import airtime.presenters.SolsaTiaPagePresenter
import app.ui.screens.SolsaTiaComponent
import airtime.services.AirtimeUserRepository

/**
 * Route params must be an SolsaTiaPageRouteParam. A null value throws
 * IllegalArgumentException, and any other type throws ClassCastException at the cast.
 */
internal val SolsaTiaScreenFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, ComposableRoute> = {
    scope, parameters ->
    ComposableRoute.composableRoute<SolsaTiaPageRouteParam> { entry ->
        val pageParam = entry.orNull() ?: throw IllegalArgumentException("SolsaTiaPageRouteParam is required")
        val cardholderId = pageParam.accountId
        val solsaTiaStore: SolsaTiaStore = scope.get()
        val userRepository : AirtimeUserRepository = scope.get()
        // Opening the page loads its account's history, as Retry and a pull to refresh do.
        LaunchedEffect(cardholderId) { solsaTiaStore.dispatch(SolsaTiaEvent.LoadRequested(cardholderId)) }
        // The presenter is built inside the route body, with the params' accountId passed as
        // cardholderId.
        val presenter = SolsaTiaPagePresenter(
            accountId = cardholderId,
            store = solsaTiaStore,
            airtimeUserRepository = userRepository
        )
        val transferHistoryScreenController = scope.get<SolsaTiaScreenController>()
        SolsaTiaComponent(
            model = presenter,
            controller = transferHistoryScreenController
        ).render()
    }
}
