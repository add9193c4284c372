/*
 * Builds an AirtimeBalanceTransferPresenter over the BalanceTransferStore from the Koin scope, the
 * same store type that the balance transfer callbacks receive.
 */
package app.airtime.di

import app.ephone.features.services.airtime.presentation.state.balanceTransferStore.BalanceTransferStore
import org.koin.core.scope.Scope
import airtime.presenters.AirtimeBalanceTransferPresenter

internal val BalanceTransferViewModelFactory: Function2<Scope, org.koin.core.parameter.ParametersHolder, AirtimeBalanceTransferPresenter> = {
    scope, parameters ->
    AirtimeBalanceTransferPresenter(
        store =
            scope.get<BalanceTransferStore>()
    )
}
