package app.airtime.di

import callbacks.AirtimeHistoryCallbacks
import airtime.history.store.AirtimeHistoryStore
import org.koin.core.scope.Scope

/**
 * Callbacks act on the AirtimeHistoryStore resolved from this scope.
 */
internal val AirtimeHistoryViewModelFactory: Function2<Scope, org.koin.core.parameter.ParametersHolder, AirtimeHistoryCallbacks> = {
       scope, parameters ->
    AirtimeHistoryCallbacks(
        store =
            scope.get<AirtimeHistoryStore>(),
    )
}
