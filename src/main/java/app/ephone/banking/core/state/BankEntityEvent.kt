/*
 * Events for a redux-style store that handles bank entity data: load and subscribe requests,
 * loaded results, and writes to accounts, child accounts, transactions and owner caches. Each of
 * the five write requests carries a notifyAccountChange flag. Each is paired with a Successful
 * event, whose own flag defaults to false, and a Failed event that holds the exception.
 */
package app.ephone.banking.core.state

import app.ephone.banking.core.domain.models.BankAccount
import app.ephone.banking.core.domain.models.BankAccountOwnerCache
import app.ephone.banking.core.domain.models.BankConfig
import app.ephone.banking.core.domain.models.BankTransaction
import app.ephone.banking.core.domain.models.ChildBankAccount
import redux.Event

/**
 * Because the interface is sealed, a when over these events can be exhaustive with no else branch,
 * and adding a subtype makes each such when fail to compile until it handles it.
 */
sealed interface BankEntityEvent : Event {
    object LoadRequested : BankEntityEvent
    object SubscribeRequested : BankEntityEvent

    data class BanksLoaded(val banks: List<BankConfig>) : BankEntityEvent
    data class BankAccountsLoaded(val bankAccounts: List<BankAccount>) : BankEntityEvent

    data class AddAccount(
        val account: BankAccount,
        val notifyAccountChange: Boolean,
    ) : BankEntityEvent

    /**
     * With the default, a success built with no arguments asks for no change notification.
     */
    data class AddAccountSuccessful(
        val notifyAccountChange: Boolean = false,
    ) : BankEntityEvent

    /**
     * The failure is private, so callers cannot read it, but it still counts in this data class's
     * equals, hashCode and toString, as in the other Failed events.
     */
    data class AddAccountFailed(
        private val failure: Exception,
    ) : BankEntityEvent

    data class RemoveAccount(
        val account: BankAccount,
        val notifyAccountChange: Boolean,
    ) : BankEntityEvent

    data class RemoveAccountSuccessful(
        val notifyAccountChange: Boolean = false,
    ) : BankEntityEvent

    data class RemoveAccountFailed(
        private val failure: Exception,
    ) : BankEntityEvent

    data class UpdateChildAccount(
        val accountId: String,
        val childWalletAccount: ChildBankAccount,
        val notifyAccountChange: Boolean,
    ) : BankEntityEvent

    data class UpdateChildAccountSuccessful(
        val notifyAccountChange: Boolean = false,
    ) : BankEntityEvent

    data class UpdateChildAccountFailed(
        private val failure: Exception,
    ) : BankEntityEvent

    data class AddTransactions(
        val transactions: List<BankTransaction>,
        val notifyAccountChange: Boolean,
    ) : BankEntityEvent

    data class AddTransactionsSuccessful(
        val notifyAccountChange: Boolean = false,
    ) : BankEntityEvent

    data class AddTransactionsFailed(
        private val failure: Exception,
    ) : BankEntityEvent

    data class AddBankAccountOwnerCache(
        val cache: List<BankAccountOwnerCache>,
        val notifyAccountChange: Boolean,
    ) : BankEntityEvent

    data class AddBankAccountOwnerCacheSuccessful(
        val notifyAccountChange: Boolean = false,
    ) : BankEntityEvent

    data class AddBankAccountOwnerCacheFailed(
        private val failure: Exception,
    ) : BankEntityEvent
}
