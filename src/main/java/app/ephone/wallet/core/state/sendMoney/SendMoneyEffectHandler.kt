/*
 * Acts as middleware for the send-money screen and carries out what the reducer cannot: it
 * validates a send, calls the wallet service, records a successful send in the wallet entity store
 * and navigates through the constructor callbacks. A send request passes a chain of checks, and
 * each check dispatches SendFailed and stops at the first problem. Only when every check passes is
 * the remote call made. Its outcome is dispatched as SendSuccessful or SendFailed, and
 * SendSuccessful is handled in its own branch here.
 */
package app.ephone.wallet.core.state.sendMoney

import app.ephone.sim_management.core.state.SimSubscriptionSwitcherStore
import app.ephone.wallet.core.domain.models.SentTo
import app.ephone.wallet.core.domain.models.TransactionDirection
import app.ephone.wallet.core.domain.models.TransactionStatus
import app.ephone.wallet.core.domain.models.WalletTransaction
import app.ephone.wallet.core.state.WalletEntityEvent
import app.ephone.wallet.core.state.WalletEntityStore
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import optional.Loaded
import sendmoney.flow2.SendMoneyState
import redux.Middleware
import app.wallet.result.InvalidAmount
import app.wallet.result.InvalidPhoneNumber
import app.wallet.result.ReasonRequired
import app.wallet.result.NoSendMoneyConfig as SendMoneyConfigMissing
import app.wallet.result.WalletError.AmbiguousInternalError as SendMoneyRequestFailed
import app.wallet.result.WalletError
import app.wallet.result.WalletRemoteApi as WalletService
import app.wallet.analytics.WalletPage as SendMoneyPage

class SendMoneyEffectHandler(
    val simSubscriptionSwitcherStore: SimSubscriptionSwitcherStore,
    val walletEntityStore: WalletEntityStore,
    val walletService: WalletService,
    val onNavigationPop: () -> Unit,
    val onTransferRequested: (String, Float?) -> Unit,
) : Middleware<SendMoneyState, WalletSendMoneyEvents>, KoinComponent {

    // Runs the send action and hands over to the failure handler when it throws
    val runSend: suspend (suspend () -> Unit, suspend () -> Unit) -> Unit = { onFailure, action ->
        try {
            action()
        } catch (e: Exception) {
            // Any Exception ends in this one failure callback, including the one thrown below when
            // the service result is null.
            onFailure()
        }
    }

    override suspend fun onEvent(
        dispatch: (WalletSendMoneyEvents) -> Unit,
        event: WalletSendMoneyEvents,
        previousState: SendMoneyState,
        state: SendMoneyState,
    ) {
        when (event) {
            WalletSendMoneyEvents.SendRequested -> {
                // Only the first failing check is reported, so a missing account, for example,
                // hides an invalid amount.
                val walletConfig = state.walletConfig
                if (walletConfig == null) {
                    dispatch(WalletSendMoneyEvents.SendFailed(WalletError.NoActiveConfig))
                    return
                }

                // Wallet account of this config that belongs to the selected SIM
                val account = walletEntityStore.currentState.accounts.firstOrNull {
                    // With no current subscription the right side is null, so only an account with
                    // a null simId can match.
                    it.configId == walletConfig.id &&
                        it.simId == simSubscriptionSwitcherStore.currentSubscription.orNull()?.iccId
                }
                if (account == null) {
                    dispatch(WalletSendMoneyEvents.SendFailed(WalletError.NoActiveAccount))
                    return
                }

                // Only the first child account is used.
                val childAccount = account.children.values.firstOrNull()
                if (childAccount == null) {
                    dispatch(WalletSendMoneyEvents.SendFailed(WalletError.NoActiveChildAccount))
                    return
                }

                val reason = state.reason
                val sendMoneyConfig = state.sendMoneyConfig
                if (sendMoneyConfig == null) {
                    dispatch(WalletSendMoneyEvents.SendFailed(SendMoneyConfigMissing))
                    return
                }

                // When a format is configured, its result is unwrapped. Without one, the raw
                // number is wrapped in Loaded so both paths unwrap the same way, and a null or
                // blank result fails.
                val phoneNumber = (
                    sendMoneyConfig.phoneNumberFormat?.applyTo(state.accountNumber)
                        ?: Loaded(state.accountNumber)
                    ).orNull()
                if (phoneNumber == null || phoneNumber.isBlank()) {
                    dispatch(WalletSendMoneyEvents.SendFailed(InvalidPhoneNumber))
                    return
                }

                // The floors are 1.0 and the configured min (default 0), and the ceiling is the
                // configured max (default 1,000,000). For example, "0.5" and "abc" fail, and with
                // min 10 and max 500, "600" fails while "10" passes.
                val amount = state.amount.toFloatOrNull()
                if (amount == null ||
                    amount < 1.0f ||
                    amount < (sendMoneyConfig.limits?.min ?: 0.0f) ||
                    amount > (sendMoneyConfig.limits?.max ?: 1_000_000.0f)
                ) {
                    dispatch(WalletSendMoneyEvents.SendFailed(InvalidAmount))
                    return
                }

                if (sendMoneyConfig.isReasonRequired && reason.isBlank()) {
                    dispatch(WalletSendMoneyEvents.SendFailed(ReasonRequired))
                    return
                }

                // The first lambda is the failure callback and the second is the send, matching
                // runSend's parameter order.
                runSend(
                    {
                        dispatch(WalletSendMoneyEvents.SendFailed(SendMoneyRequestFailed))
                    },
                    {
                        // The service gets the raw amount text, while SendSuccessful carries the
                        // parsed Float. A null result is thrown so that it takes the same failure
                        // path as an exception.
                        val result = walletService.sendMoney(
                            sendMoneyConfig,
                            childAccount,
                            phoneNumber,
                            state.amount,
                            reason,
                            account.pin,
                            simSubscriptionSwitcherStore.currentSubscription,
                        ).getOrNull() ?: throw IllegalStateException("send money failed")
                        dispatch(
                            WalletSendMoneyEvents.SendSuccessful(
                                accountId = account.id,
                                result = result,
                                amount = amount,
                                childWalletAccount = childAccount,
                                sentToWallet = sendMoneyConfig,
                                recipientPhoneNumber = phoneNumber,
                            )
                        )
                    }
                )
            }

            is WalletSendMoneyEvents.SendSuccessful -> {
                val entityStore: WalletEntityStore = get()

                // Without a balanceAfter the child account is left as it is, but the transaction
                // is still recorded.
                event.result.balanceAfter?.let { updatedChild ->
                    entityStore.dispatch(
                        WalletEntityEvent.UpdateChildAccount(event.accountId, updatedChild, false)
                    )
                }

                // The send is recorded as a successful withdrawal in the child account's currency,
                // timestamped in epoch milliseconds, with the result's session id and USSD
                // response.
                val transaction = WalletTransaction(
                    event.amount,
                    event.childWalletAccount.currency.currencyCode,
                    System.currentTimeMillis(),
                    TransactionDirection.WITHDRAW,
                    SentTo.WalletAccount(
                        event.sentToWallet.walletName,
                        event.recipientPhoneNumber,
                        TransactionStatus.SUCCESSFUL
                    ),
                    event.childWalletAccount.phoneNumber,
                    event.accountId,
                    event.result.sessionId,
                    event.result.ussdResponse
                )
                entityStore.dispatch(WalletEntityEvent.AddTransactions(listOf(transaction), true))

                onNavigationPop()
            }

            is WalletSendMoneyEvents.BackRequested -> {
                // Leaving the send page when it is the only one to choose from
                val isOnlySendPage = previousState.page == SendMoneyPage.SEND_FOR_PAGE &&
                    (previousState.walletConfig?.sendMoneyConfigs?.size ?: 0) == 1

                // previousState holds the page the back press came from. The screen pops from the
                // select-wallet page, or from a send page with exactly one config to pick; other
                // pages only step back in the reducer.
                if (previousState.page == SendMoneyPage.SELECT_WALLET_PAGE || isOnlySendPage) {
                    onNavigationPop()
                }
            }

            is WalletSendMoneyEvents.TransferRequested -> {
                // The reducer leaves state unchanged for this event, so all the work is done by
                // the callback.
                onTransferRequested(event.phoneNumber, event.amount)
            }

            else -> Unit
        }
    }
}
