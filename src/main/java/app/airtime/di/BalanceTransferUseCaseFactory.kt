package app.airtime.di

import org.koin.core.scope.Scope
import airtime.presenters.AirtimeBalanceTransferPresenter
import app.ui.screens.OdScreenComponent
import transfer.TransferInputListener

/**
 * Pairs the balance-transfer presenter with the scope's TransferInputListener, which is passed as
 * transferSources.
 */
internal val BalanceTransferUseCaseFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, OdScreenComponent> = {
    scope, parameters ->
    OdScreenComponent(
        presenter =
            scope.get<AirtimeBalanceTransferPresenter>(),
        transferSources =
            scope.get<TransferInputListener>(),
    )
}
