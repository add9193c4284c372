package app.airtime.di

import app.ephone.features.services.airtime.presentation.state.solsaTiaStore.SolsaTiaLoadEffect
import airtime.history.store.SolsaTiaStore
import org.koin.core.scope.Scope
import airtime.services.AirtimeSearch

/**
 * The store's initialize effect loads history through the scope's AirtimeSearch, and a new effect
 * is built per store.
 */
internal val SolsaTiaStoreFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, SolsaTiaStore> = {
    scope, parameters ->
    SolsaTiaStore(
        middleware =
            SolsaTiaLoadEffect(
            loadSolsaTiaPort =
                    scope.get<AirtimeSearch>(),
            ),
    )
}
