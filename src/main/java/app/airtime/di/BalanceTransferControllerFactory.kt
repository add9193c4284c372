/*
 * Builds BalanceTransferCallbacks over the BalanceTransferStore resolved from the Koin scope,
 * giving the callbacks that store to work on.
 */
package app.airtime.di

import app.ephone.features.services.airtime.presentation.state.balanceTransferStore.BalanceTransferStore
import callbacks.BalanceTransferCallbacks
import org.koin.core.scope.Scope

internal val BalanceTransferControllerFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, BalanceTransferCallbacks> = {
    scope, parameters ->
    BalanceTransferCallbacks(
        store =
            scope.get<BalanceTransferStore>(),
    )
}
