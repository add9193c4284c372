/*
 * Koin definition that creates the send-money handler over the send-money store from the scope.
 */
package app.wallet.ui3

import wallet.SendMoneyHandler
import org.koin.core.definition.Definition

internal val TransactionReceiptDefinition: Definition<SendMoneyHandler> = {
    SendMoneyHandler(
        walletSendMoneyStore = get()
    )
}
