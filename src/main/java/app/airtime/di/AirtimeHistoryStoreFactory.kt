package app.airtime.di

import app.ephone.features.services.airtime.presentation.state.solsaTiaStore.AirtimeHistoryLoadEffect
import airtime.history.store.AirtimeHistoryStore
import org.koin.core.scope.Scope
import airtime.services.AirtimeSearch

/**
 * The store's initialize effect loads history through the scope's AirtimeSearch, and a new effect
 * is built per store.
 */
internal val AirtimeHistoryStoreFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, AirtimeHistoryStore> = {
    scope, parameters ->
    AirtimeHistoryStore(
        middleware =
            AirtimeHistoryLoadEffect(
            loadAirtimeHistoryPort =
                    scope.get<AirtimeSearch>(),
            ),
    )
}
