/*
 * Defines the redux events for loading wallet data and for adding, updating or removing accounts
 * and transactions. Each of the four write requests carries a notifyAccountChange flag and is
 * paired with a Successful event, whose flag defaults to false, and a Failed event holding the
 * Exception.
 */
package app.ephone.wallet.core.state

import app.ephone.wallet.core.domain.models.ChildWalletAccount
import app.ephone.wallet.core.domain.models.WalletAccount
import app.ephone.wallet.core.domain.models.WalletConfig
import app.ephone.wallet.core.domain.models.WalletTransaction
import redux.Event

sealed interface WalletEntityEvent : Event {

    /**
     * Payload-free singleton, so any two load requests compare equal.
     */
    object LoadRequested : WalletEntityEvent

    object SubscribeRequested : WalletEntityEvent

    data class WalletsLoaded(
        val wallets: List<WalletConfig>,
    ) : WalletEntityEvent

    data class WalletAccountsLoaded(
        val walletAccounts: List<WalletAccount>,
    ) : WalletEntityEvent

    data class AddTransactions(
        val transactions: List<WalletTransaction>,
        val notifyAccountChange: Boolean,
    ) : WalletEntityEvent

    /**
     * With no argument the flag is false, so AddTransactionsSuccessful() reports no account change
     * unless the value is passed explicitly.
     */
    data class AddTransactionsSuccessful(
        val notifyAccountChange: Boolean = false,
    ) : WalletEntityEvent

    /**
     * Failure events hold the Exception itself, so data-class equality compares exception
     * instances, not messages.
     */
    data class AddTransactionsFailed(
        val failure: Exception,
    ) : WalletEntityEvent

    data class AddAccount(
        val account: WalletAccount,
        val notifyAccountChange: Boolean,
    ) : WalletEntityEvent

    data class AddAccountSuccessful(
        val notifyAccountChange: Boolean = false,
    ) : WalletEntityEvent

    data class AddAccountFailed(
        val failure: Exception,
    ) : WalletEntityEvent

    /**
     * Targets the parent account by its String id, unlike AddAccount and RemoveAccount, which take
     * a WalletAccount.
     */
    data class UpdateChildAccount(
        val accountId: String,
        val childWalletAccount: ChildWalletAccount,
        val notifyAccountChange: Boolean,
    ) : WalletEntityEvent

    data class UpdateChildAccountSuccessful(
        val notifyAccountChange: Boolean = false,
    ) : WalletEntityEvent

    data class UpdateChildAccountFailed(
        val failure: Exception,
    ) : WalletEntityEvent

    data class RemoveAccount(
        val account: WalletAccount,
        val notifyAccountChange: Boolean,
    ) : WalletEntityEvent

    data class RemoveAccountSuccessful(
        val notifyAccountChange: Boolean = false,
    ) : WalletEntityEvent

    data class RemoveAccountFailed(
        val failure: Exception,
    ) : WalletEntityEvent
}
