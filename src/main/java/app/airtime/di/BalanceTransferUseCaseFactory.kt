/*
 * Builds the AirtimeBalanceTransferComponent from its presenter, with a TransferInputListener as
 * controller, both resolved from the Koin scope; the parameters go unused.
 */
package app.airtime.di

import org.koin.core.scope.Scope
import airtime.presenters.AirtimeBalanceTransferPresenter
import app.ui.screens.AirtimeBalanceTransferComponent
import transfer.TransferInputListener

internal val BalanceTransferUseCaseFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, AirtimeBalanceTransferComponent> = {
    scope, parameters ->
    AirtimeBalanceTransferComponent(
        presenter =
            scope.get<AirtimeBalanceTransferPresenter>(),
        controller =
            scope.get<TransferInputListener>(),
    )
}
