package app.airtime.di

import app.ephone.features.services.airtime.presentation.state.balanceTransferStore.BalanceTransferStore
import callbacks.BalanceTransferCallbacks
import org.koin.core.scope.Scope

/**
 * Callbacks act on the BalanceTransferStore resolved from this scope.
 */
internal val BalanceTransferControllerFactory : Function2<Scope, pa0.a_2, BalanceTransferCallbacks> = {
    scope, parameters ->
    BalanceTransferCallbacks(
        store =
            scope.get<BalanceTransferStore>(),
    )
}
