/*
 * Computes the next send-money state from the current state and an event, with no side effects;
 * the effect handler does the calling and navigating. Editing the account number, amount or reason
 * clears the shown failure. A send request sets isSending, and success or failure clears it. The
 * when has no else branch, so every new event type needs a case here.
 */
package app.ephone.wallet.core.state.sendMoney

import sendmoney.flow2.SendMoneyState
import redux.Reducer
import app.wallet.analytics.WalletPage as SendMoneyPage

object SendMoneyReducer : Reducer<SendMoneyState, WalletSendMoneyEvents> {

    override fun reduce(state: SendMoneyState, event: WalletSendMoneyEvents): SendMoneyState =
        when (event) {
            is WalletSendMoneyEvents.BackRequested ->
                if (state.page == SendMoneyPage.SELECT_WALLET_PAGE) {
                    // Going back from the select-wallet page resets every field to its default,
                    // which matches the effect handler popping the screen in that case.
                    SendMoneyState()
                } else {
                    state.copy(
                        // Previous page, chosen by the position of the current one in SendMoneyPage
                        page = when (state.page.ordinal) {
                            // This mapping follows the declaration order of SendMoneyPage, so
                            // reordering that enum changes it. From ordinal 1 with exactly one
                            // send config, the step lands on SEND_FOR_PAGE; with two configs, or
                            // with no walletConfig (size null), it lands on SELECT_WALLET_PAGE.
                            1 ->
                                if (state.walletConfig?.sendMoneyConfigs?.size == 1) {
                                    SendMoneyPage.SEND_FOR_PAGE
                                } else {
                                    SendMoneyPage.SELECT_WALLET_PAGE
                                }

                            2 -> SendMoneyPage.SEND_FOR_PAGE
                            else -> SendMoneyPage.SELECT_WALLET_PAGE
                        }
                    )
                }

            is WalletSendMoneyEvents.AccountNumberChanged ->
                state.copy(failure = null, accountNumber = event.accountNumber)

            is WalletSendMoneyEvents.PreferredWalletSelected ->
                state.copy(sendMoneyConfig = event.config, page = SendMoneyPage.SEND_FOR_PAGE)

            is WalletSendMoneyEvents.ReasonChanged ->
                state.copy(failure = null, reason = event.reason)

            is WalletSendMoneyEvents.AmountChanged ->
                state.copy(failure = null, amount = event.amount)

            is WalletSendMoneyEvents.SendRequested ->
                state.copy(isSending = true, failure = null)

            is WalletSendMoneyEvents.SendFailed ->
                state.copy(isSending = false, failure = event.failure)

            is WalletSendMoneyEvents.SendSuccessful ->
                state.copy(isSending = false, failure = null)

            is WalletSendMoneyEvents.SwitchToPage ->
                state.copy(page = event.page)

            WalletSendMoneyEvents.CloseContactSelectionModeRequested ->
                state.copy(isContactSelectionMode = false)

            WalletSendMoneyEvents.ContactSelectionModeRequested ->
                state.copy(isContactSelectionMode = true)

            is WalletSendMoneyEvents.WalletConfigSet ->
                state.copy(walletConfig = event.walletConfig)

            is WalletSendMoneyEvents.TransferRequested -> state
        }
}
