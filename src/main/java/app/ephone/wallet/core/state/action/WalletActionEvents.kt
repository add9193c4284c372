/*
 * Defines the events that drive the wallet action state. They cover loading actions, choosing an
 * account, and collecting USSD inputs. They also cover starting, finishing, failing, dismissing
 * and resetting an action.
 */
package app.ephone.wallet.core.state.action

import app.ephone.core.models.nodes.UssdInputNode
import app.ephone.wallet.core.domain.models.WalletAccount
import app.ephone.wallet.core.domain.models.WalletAction
import redux.Event
import app.wallet.result.WalletActionResult
import app.wallet.result.WalletError
import app.ussd.UssdInputs

sealed interface WalletActionEvents : Event {
    data class SetCurrentlyUsedAccount(val account: WalletAccount) : WalletActionEvents

    data class Loaded(val actions: Map<String, List<WalletAction.Category>>) : WalletActionEvents

    data class PerformActionRequested(val action: WalletAction.Action, val walletAccount: String) : WalletActionEvents
    /**
     * Carries Cancelled when the action stops for a missing PIN or SIM, or else the error returned
     * by the service.
     */
    data class PerformActionFailed(val failure: WalletError) : WalletActionEvents

    /**
     * Input to PerformActionEffect, which reads the PIN, id and first child entry of the account
     * from it.
     */
    data class PerformActionStarted(
        val currentInUseAccount: WalletAccount,
        val inputNodes: UssdInputs,
    ) : WalletActionEvents

    /**
     * Built by PerformActionEffect, with amount taken from the amount input, or 0f when that input
     * is missing or not a number.
     */
    data class PerformActionSuccessful(
        val result: WalletActionResult,
        val action: WalletAction.Action,
        val walletAccountId: String,
        val walletAccountNumber: String,
        val currencyCode: String,
        val walletName: String,
        val amount: Float,
    ) : WalletActionEvents

    /**
     * Start input
     */
    data class InputStarted(val walletAction: WalletAction.Action, val inputNodes: List<UssdInputNode>) : WalletActionEvents

    /**
     * Input was dismissed
     */
    object InputCancelled : WalletActionEvents

    /**
     * Input was submitted
     */
    data class InputSubmitted(val inputs: UssdInputs) : WalletActionEvents

    /**
     * Dismiss the failure
     */
    object DismissFailure : WalletActionEvents
    object Reset : WalletActionEvents
}
