package app.airtime.di

import callbacks.SolsaTiaCallbacks
import airtime.history.store.SolsaTiaStore
import org.koin.core.scope.Scope

/**
 * Callbacks act on the SolsaTiaStore resolved from this scope.
 */
internal val SolsaTiaViewModelFactory: Function2<Scope, org.koin.core.parameter.ParametersHolder, SolsaTiaCallbacks> = {
       scope, parameters ->
    SolsaTiaCallbacks(
        store =
            scope.get<SolsaTiaStore>(),
    )
}
