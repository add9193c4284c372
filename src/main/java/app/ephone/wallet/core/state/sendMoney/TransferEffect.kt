/*
 * Performs one money transfer and reports its outcome through the callback as a
 * WalletSendMoneyEvents value. run reads the account pin, asks the store's SIM switcher for the
 * current subscription, calls walletService.sendMoney, then maps the Result to SendSuccessful or
 * SendFailed.
 */
package app.ephone.wallet.core.state.sendMoney

import app.ephone.wallet.core.domain.models.ChildWalletAccount
import app.ephone.wallet.core.domain.models.WalletAccount
import app.ephone.wallet.core.domain.models.WalletSendMoneyConfig
import app.wallet.result.WalletError
import result.Result

class TransferEffect(
    private val account: WalletAccount,
    private val store: SendMoneyEffectHandler,
    private val config: WalletSendMoneyConfig,
    private val childAccount: ChildWalletAccount,
    private val recipientPhoneNumber: String,
    private val amount: Float,
    private val reason: String,
    private val callback: (WalletSendMoneyEvents) -> Unit
) {
    suspend fun run() {
        // Without a pin, no send is attempted: the flow reports Cancelled and returns before
        // touching the store.
        val pin = account.pin ?: run {
            callback(WalletSendMoneyEvents.SendFailed(WalletError.Cancelled))
            return
        }

        val simId = store.simSubscriptionSwitcherStore.currentSubscription()

        val result = store.walletService
            .sendMoney(
                config,
                childAccount,
                pin,
                amount.toString(),
                recipientPhoneNumber,
                reason,
                simId
            )

        when (result) {
            is Result.Success -> {
                callback(
                    WalletSendMoneyEvents.SendSuccessful(
                        amount,
                        childAccount,
                        config,
                        recipientPhoneNumber,
                        result.value,
                        account.id
                    )
                )
            }
            is Result.Failure -> callback(WalletSendMoneyEvents.SendFailed(result.value))
        }
    }
}
