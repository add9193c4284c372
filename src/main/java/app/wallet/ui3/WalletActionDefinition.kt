/*
 * Koin definition that builds the send-money page presenter from the send-money and wallet entity
 * stores.
 */
package app.wallet.ui3

import org.koin.core.definition.Definition
import wallet.presentation.SendMoneyPagePresenter

internal val WalletActionDefinition: Definition<SendMoneyPagePresenter> = {
    SendMoneyPagePresenter(
        sendMoneyStore = get(),
        walletEntityStore = get(),
    )
}
