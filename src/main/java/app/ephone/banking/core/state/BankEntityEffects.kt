/*
 * Performs the side effects for bank entity events: it loads or observes bank configs and saved
 * accounts, writes accounts, transactions, owner caches and child accounts through the account
 * repository, and reports each result by dispatching a follow-up event. Each write dispatches a
 * Successful or Failed event, and the Successful events come back through this same middleware.
 * When the notifyAccountChange flag of such an event is set, the session manager taken from Koin
 * is connected. SubscribeRequested starts long-lived collectors in a scope kept in a field, and a
 * later subscription cancels the earlier one.
 */
package app.ephone.banking.core.state

import app.bank.analytics.BankEntityState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import redux.Middleware
import app.bank.ussd.BankAccountRepository
import app.bank.ussd.BankConfigRepository
import app.bank.ussd.BankSessionManager

class BankEntityEffects(
    private val repository: BankConfigRepository,
    private val accountRepository: BankAccountRepository,
) : Middleware<BankEntityState, BankEntityEvent>, KoinComponent {

    /**
     * Scope of the latest subscription, kept so that the next SubscribeRequested can cancel its
     * collectors; it is null until the first subscription.
     */
    private var subscriptionScope: CoroutineScope? = null

    override suspend fun onEvent(
        dispatch: (BankEntityEvent) -> Unit,
        event: BankEntityEvent,
        currentState: BankEntityState,
        newState: BankEntityState
    ) {
        when(event) {
            is BankEntityEvent.LoadRequested -> {
                // first() takes only the current value of each flow, so LoadRequested gives a
                // one-time snapshot; banks are dispatched before accounts, and the reducer clears
                // isLoading on the first of the two.
                val banks = repository.observeConfigs().first()
                dispatch(BankEntityEvent.BanksLoaded(banks))

                val savedAccounts = accountRepository.observeAccounts().first()
                dispatch(BankEntityEvent.BankAccountsLoaded(savedAccounts))
            }

            is BankEntityEvent.SubscribeRequested -> {
                // This scope outlives the onEvent call, and its collectors keep dispatching until
                // a later SubscribeRequested cancels it.
                val scope = CoroutineScope(Dispatchers.Default)
                // A new subscription replaces the previous one
                subscriptionScope?.let { it.cancel(null) }
                subscriptionScope = scope

                // Every emission becomes a BanksLoaded event, so the reducer sees each change to
                // the configs and not only the first.
                repository.observeConfigs()
                    .map { BankEntityEvent.BanksLoaded(it) }
                    .onEach { dispatch(it) }
                    .launchIn(scope)

                accountRepository.observeAccounts()
                    .map { BankEntityEvent.BankAccountsLoaded(it) }
                    .onEach { dispatch(it) }
                    .launchIn(scope)

                // Called only after both collectors have been launched in the scope.
                repository.fetchConfigs()
            }

            is BankEntityEvent.AddAccount -> {
                // A failing save is turned into AddAccountFailed carrying the exception, instead
                // of being thrown out of onEvent.
                try {
                    accountRepository.saveAccount(event.account)
                    dispatch(BankEntityEvent.AddAccountSuccessful(event.notifyAccountChange))
                }
                catch (ex: Exception) {
                    dispatch(BankEntityEvent.AddAccountFailed(ex))
                    ex.printStackTrace()
                }
            }

            is BankEntityEvent.AddAccountSuccessful -> {
                // Resolved from Koin when the event is handled, and resolved even when the flag is
                // false.
                val koinBankSessionManager = get<BankSessionManager>()
                // The flag is copied from the original write event, so only writes requested with
                // true cause a reconnect.
                if(event.notifyAccountChange) {
                    koinBankSessionManager.connect()
                }
            }

            is BankEntityEvent.RemoveAccount -> {
                try {
                    accountRepository.deleteAccount(event.account)
                    dispatch(BankEntityEvent.RemoveAccountSuccessful(event.notifyAccountChange))
                }
                catch (ex: Exception) {
                    dispatch(BankEntityEvent.RemoveAccountFailed(ex))
                    ex.printStackTrace()
                }
            }

            is BankEntityEvent.RemoveAccountSuccessful -> {
                val koinBankSessionManager = get<BankSessionManager>()
                if(event.notifyAccountChange) {
                    koinBankSessionManager.connect()
                }
            }

            is BankEntityEvent.AddTransactions -> {
                try {
                    // The spread passes the list as varargs; an empty list calls saveTransactions
                    // with no arguments and still reports success.
                    accountRepository.saveTransactions(*event.transactions.toTypedArray())
                    dispatch(BankEntityEvent.AddTransactionsSuccessful(event.notifyAccountChange))
                }
                catch (ex: Exception) {
                    dispatch(BankEntityEvent.AddTransactionsFailed(ex))
                    ex.printStackTrace()
                }
            }

            is BankEntityEvent.AddTransactionsSuccessful -> {
                val koinBankSessionManager = get<BankSessionManager>()
                if(event.notifyAccountChange) {
                    koinBankSessionManager.connect()
                }
            }

            is BankEntityEvent.AddBankAccountOwnerCache -> {
                try {
                    // Entries are saved one at a time; if one throws, the entries before it remain
                    // saved and only the Failed event is dispatched.
                    event.cache.forEach {
                        accountRepository.saveOwnerCache(it)
                    }
                    dispatch(BankEntityEvent.AddBankAccountOwnerCacheSuccessful(event.notifyAccountChange))
                }
                catch (ex: Exception) {
                    dispatch(BankEntityEvent.AddBankAccountOwnerCacheFailed(ex))
                    ex.printStackTrace()
                }
            }

            is BankEntityEvent.AddBankAccountOwnerCacheSuccessful -> {
                val koinBankSessionManager = get<BankSessionManager>()
                if(event.notifyAccountChange) {
                    koinBankSessionManager.connect()
                }
            }

            is BankEntityEvent.UpdateChildAccount -> {
                try {
                    // Writes the child wallet account under the given account id; success or
                    // failure is reported the same way as the other writes.
                    accountRepository.saveChildAccount(event.accountId, event.childWalletAccount)
                    dispatch(BankEntityEvent.UpdateChildAccountSuccessful(event.notifyAccountChange))
                }
                catch (ex: Exception) {
                    dispatch(BankEntityEvent.UpdateChildAccountFailed(ex))
                    ex.printStackTrace()
                }
            }

            is BankEntityEvent.UpdateChildAccountSuccessful -> {
                val koinBankSessionManager = get<BankSessionManager>()
                if(event.notifyAccountChange) {
                    koinBankSessionManager.connect()
                }
            }

            else -> {}
        }
    }
}
