/*
 * Defines the closed set of redux Events the send-money flow dispatches, from navigation and form
 * edits through the transfer request to its success or failure. Because the interface is sealed, a
 * when expression over it can cover every case without an else branch.
 */
package app.ephone.wallet.core.state.sendMoney

import app.ephone.wallet.core.domain.models.ChildWalletAccount
import app.ephone.wallet.core.domain.models.WalletConfig
import app.ephone.wallet.core.domain.models.WalletSendMoneyConfig
import app.wallet.analytics.WalletPage
import app.wallet.result.WalletError
import app.wallet.result.WalletSendMoneyResult
import redux.Event
import sendmoney.flow2.SendMoneySource

sealed interface WalletSendMoneyEvents : Event {
    object BackRequested: WalletSendMoneyEvents
    class SwitchToPage(val page: WalletPage): WalletSendMoneyEvents
    data class TransferRequested(
        val phoneNumber: String,
        val source: SendMoneySource,
        val amount: Float? = null
    ): WalletSendMoneyEvents
    object SendRequested: WalletSendMoneyEvents
    /**
     * TransferEffect emits this on a successful Result, carrying the sent amount, source account,
     * target wallet config, recipient, service result and sender account id.
     */
    data class SendSuccessful(
        val amount: Float,
        val childWalletAccount: ChildWalletAccount,
        val sentToWallet: WalletSendMoneyConfig,
        val recipientPhoneNumber: String,
        val result: WalletSendMoneyResult,
        val accountId: String
    ): WalletSendMoneyEvents
    /**
     * TransferEffect emits this with the service error, or with WalletError.Cancelled when no pin
     * is set; SendFailedEffect emits it with Cancelled.
     */
    data class SendFailed(val failure: WalletError): WalletSendMoneyEvents
    data class WalletConfigSet(val walletConfig: WalletConfig): WalletSendMoneyEvents

    object ContactSelectionModeRequested: WalletSendMoneyEvents

    object CloseContactSelectionModeRequested: WalletSendMoneyEvents

    data class PreferredWalletSelected(val config: WalletSendMoneyConfig): WalletSendMoneyEvents

    /**
     * Changes the receiver recipient number
     */
    data class AccountNumberChanged(
        val accountNumber: String
    ): WalletSendMoneyEvents

    /**
     * Changes the amount
     */
    data class AmountChanged(
        val amount: String
    ): WalletSendMoneyEvents

    data class ReasonChanged(
        val reason: String
    ): WalletSendMoneyEvents
}
