/*
 * Forwards each send-money callback as one WalletSendMoneyEvents dispatch on the send-money store.
 * There are no state reads or checks here.
 */
package wallet

import app.wallet.analytics.WalletPage
import app.ephone.wallet.core.domain.models.WalletSendMoneyConfig
import app.ephone.wallet.core.state.sendMoney.WalletSendMoneyEvents
import sendmoney.flow2.SendMoneyStore

class SendMoneyHandler(
    private val walletSendMoneyStore: SendMoneyStore,
) : SendMoneyActions {

    /**
     * Back is an event on the store rather than a navigation pop, so the store decides what going
     * back means within the flow.
     */
    override fun onBack() {
        walletSendMoneyStore.dispatch(WalletSendMoneyEvents.BackRequested)
    }

    override fun onAmountChanged(amount: String) {
        walletSendMoneyStore.dispatch(WalletSendMoneyEvents.AmountChanged(amount))
    }

    override fun onReasonChanged(reason: String) {
        walletSendMoneyStore.dispatch(WalletSendMoneyEvents.ReasonChanged(reason))
    }

    override fun onAccountNumberChanged(accountNumber: String) {
        walletSendMoneyStore.dispatch(WalletSendMoneyEvents.AccountNumberChanged(accountNumber))
    }

    override fun onContactSelectionRequested() {
        walletSendMoneyStore.dispatch(WalletSendMoneyEvents.ContactSelectionModeRequested)
    }

    override fun onCloseContactSelection() {
        walletSendMoneyStore.dispatch(WalletSendMoneyEvents.CloseContactSelectionModeRequested)
    }

    override fun onPreferredWalletSelected(config: WalletSendMoneyConfig) {
        walletSendMoneyStore.dispatch(WalletSendMoneyEvents.PreferredWalletSelected(config))
    }

    /**
     * Moves to the enter-amount page by sending SwitchToPage with ENTER_AMOUNT_PAGE.
     */
    override fun onEnterAmountPage() {
        walletSendMoneyStore.dispatch(WalletSendMoneyEvents.SwitchToPage(WalletPage.ENTER_AMOUNT_PAGE))
    }

    /**
     * SendRequested carries no data. The amount, account number and reason reach the store only
     * through the earlier change events.
     */
    override fun onSend() {
        walletSendMoneyStore.dispatch(WalletSendMoneyEvents.SendRequested)
    }
}
