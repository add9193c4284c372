/*
 * Defines every event the wallet feature's redux flow can emit, as one sealed hierarchy of Event
 * types. Lifecycle, config and account events sit at the top level, and nested groups cover
 * registration, account linking and the home screen. Each event carries only the data its handler
 * needs, such as configs, accounts, USSD inputs, PINs or transactions. Events without a payload
 * are singleton objects, and most others are data classes compared by value. Because WalletEvents
 * is sealed, a when expression over it can be exhaustive without an else branch.
 */
package app.ephone.wallet.core.state

import app.ephone.core.models.nodes.UssdInputNode
import app.ephone.wallet.core.domain.models.ChildWalletAccount
import app.ephone.wallet.core.domain.models.WalletAccount
import app.ephone.wallet.core.domain.models.WalletConfig
import app.ephone.wallet.core.domain.models.WalletTransaction
import app.telecom.sim.SimSubscription
import app.ussd.UssdInputs
import app.wallet.result.WalletError
import app.wallet.result.WalletFailure
import optional.Optional
import redux.Event

sealed interface WalletEvents : Event {

    object Opened : WalletEvents
    object CloseChangeListeners : WalletEvents
    object Closed : WalletEvents

    /**
     * This is a plain class, not a data class, so two instances with the same failure are not
     * equal and get no generated copy or toString; ChangedActiveConfig behaves the same way.
     */
    class RefreshConfigsFailed(val failure: WalletFailure) : WalletEvents
    object RefreshConfigsRequested : WalletEvents
    class ChangedActiveConfig(val config: WalletConfig, val sim: SimSubscription) : WalletEvents

    data class LinkWalletFailed(val reason: WalletError) : WalletEvents
    object LinkWalletRequested : WalletEvents
    /**
     * Configs and accounts arrive together in one event, with the preferred config id and the
     * local flag beside them; local has no default here, unlike in RefreshedConfigs.
     */
    data class Loaded(
        val configs: List<WalletConfig>,
        val accounts: List<WalletAccount>,
        val preferredWalletConfigId: Optional<String>,
        val local: Boolean
    ) : WalletEvents

    data class WalletOverlayStateChanged(val show: Boolean) : WalletEvents
    data class WalletLockStateChanged(val locked: Boolean) : WalletEvents
    object BackRequested : WalletEvents

    data class RefreshedConfigs(
        val configs: List<WalletConfig>,
        val preferredWalletConfigId: Optional<String>,
        val local: Boolean = false
    ) : WalletEvents

    data class LinkWalletSucceeded(val walletAccount: WalletAccount) : WalletEvents
    data class AccountChanged(val accounts: List<WalletAccount>) : WalletEvents

    /**
     * Being sealed, this group's subtypes must be declared in the same module and package. The
     * activationMode flag is repeated on OpenPage, OpenPageComplete and RegistrationRequested, so
     * it stays available at each step.
     */
    sealed interface RegisterForWallet : WalletEvents {

        data class OpenPageComplete(
            val inputs: List<UssdInputNode>,
            val activationMode: Boolean
        ) : RegisterForWallet

        data class OpenPage(
            val activationMode: Boolean
        ) : RegisterForWallet

        data class RegistrationRequested(
            val inputs: UssdInputs,
            val activationMode: Boolean
        ) : RegisterForWallet

        data class RegistrationSuccessful(
            val walletAccount: WalletAccount
        ) : RegisterForWallet

        data class RegistrationFailed(
            val failure: WalletError
        ) : RegisterForWallet
    }

    /**
     * LinkWallet and Home are not sealed, so a when expression over either one needs an else
     * branch.
     */
    interface LinkWallet : WalletEvents {
        data class AccountNumberChanged(val accountNumber: String) : LinkWallet
        data class PinChanged(val pin: String) : LinkWallet
        object TogglePinVisibility : LinkWallet
    }

    interface Home : WalletEvents {
        object HideContentRequested : Home
        object ToggleContentVisibilityRequested : Home
        object ShowContentRequested : Home
        object ShowContentAccepted : Home
        object ShowContentFailed : Home
        object HideChangePinDialog : Home
        object ShowChangePinDialog : Home
        data class ChangePinFailed(val failure: WalletError) : Home
        data class ChangePinRequested(
            val currentPin: String,
            val newPin: String,
            val onlyEPhone: Boolean
        ) : Home

        object ChangePinSuccessful : Home
        /**
         * The request, failure and update events for transaction history all carry accountNumber,
         * which lets a handler match each result to its account.
         */
        data class RefreshTransactionHistoryFailed(
            val accountNumber: String, val failure: WalletError
        ) : Home

        data class RefreshTransactionHistoryRequested(val accountNumber: String) : Home
        data class TransactionHistoryUpdated(
            val accountNumber: String, val transactions: List<WalletTransaction>
        ) : Home

        object ShowUnlinkAccountDialog : Home
        object HideUnlinkAccountDialog : Home
        object DismissError : Home
        object UnlinkAccountRequested : Home
        object UnlinkAccountSuccessful : Home
        data class UnlinkAccountFailed(val failure: WalletError) : Home

        data class ChildWalletAccountChanged(val child: ChildWalletAccount) : Home

        data class RefreshChildAccountBalanceFailed(
            val accountNumber: String, val failure: WalletError
        ) : Home

        data class RefreshChildAccountBalanceSucceeded(val child: ChildWalletAccount) : Home
        /**
         * The request is keyed by accountPhoneNumber, while the failure reports accountNumber and
         * the success returns the whole ChildWalletAccount.
         */
        data class RefreshChildAccountBalanceRequested(val accountPhoneNumber: String) : Home
    }
}
