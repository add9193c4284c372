/*
 * Koin definition that creates the buy-airtime view model with effects resolved from the scope.
 */
package app.wallet.ui3

import org.koin.core.definition.Definition
import viewmodel.WalletBuyAirtimeViewModel

internal val AirtimeViewModelDefinition: Definition<WalletBuyAirtimeViewModel> = {
    WalletBuyAirtimeViewModel(
        effects = get()
    )
}
