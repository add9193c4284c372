/*
 * Runs the side effects for wallet entity events: it subscribes to the configuration and account
 * flows, performs account and transaction writes, and feeds the outcomes back through dispatch.
 * Each write event dispatches either a Failed or a Successful event. A Successful event makes its
 * own pass through onEvent and may then ask the session to reconnect. The coroutine scope is the
 * only state kept between events, and each subscription request replaces it.
 */
package app.ephone.wallet.core.state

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
import app.wallet.result.WalletAccountStore
import app.wallet.result.WalletConfigRepository
import app.wallet.result.WalletSession
import app.wallet.analytics.WalletEntityState

/**
 * Both stores arrive through the constructor, while WalletSession is looked up from Koin only when
 * a Successful event needs it.
 */
class WalletEntityEffects(
    private val repository: WalletConfigRepository,
    private val accountRepository: WalletAccountStore,
) : Middleware<WalletEntityState, WalletEntityEvent>,
    KoinComponent {
    /**
     * Holds the collectors started by the latest SubscribeRequested and stays null until the first
     * such event.
     */
    private var scope: CoroutineScope? = null

    override suspend fun onEvent(
        dispatch: (WalletEntityEvent) -> Unit,
        event: WalletEntityEvent,
        oldState: WalletEntityState,
        newState: WalletEntityState,
    ) {
        handleEvent(dispatch, event)
    }

    private suspend fun handleEvent(
        dispatch: (WalletEntityEvent) -> Unit,
        event: WalletEntityEvent,
    ) {
        // The old and new states are not consulted, so the work chosen depends only on the event's
        // type.
        when (event) {
            is WalletEntityEvent.SubscribeRequested -> {
                // A new subscription replaces the previous one
                val scope = CoroutineScope(Dispatchers.Default)
                // The old scope is cancelled before the new one is stored, so a repeated
                // subscription does not leave earlier collectors dispatching duplicate Loaded
                // events.
                this.scope?.cancel()
                this.scope = scope
                // Each emission becomes a WalletsLoaded event, which the reducer uses to replace
                // wallets and clear isLoading.
                repository.observeConfigs()
                    .map { WalletEntityEvent.WalletsLoaded(it) }
                    .onEach { dispatch(it) }
                    .launchIn(scope)
                accountRepository.observeAccounts()
                    .map { WalletEntityEvent.WalletAccountsLoaded(it) }
                    .onEach { dispatch(it) }
                    .launchIn(scope)
                // This runs after both collectors are launched, and its result is not used here,
                // so anything it produces reaches the state only through the observed flows.
                repository.fetchConfigs()
            }

            is WalletEntityEvent.LoadRequested -> {
                // Takes only the current snapshot of each flow and suspends until each has emitted
                // once. Configs are dispatched before accounts, and no collector is kept
                // afterwards.
                dispatch(WalletEntityEvent.WalletsLoaded(repository.observeConfigs().first()))
                dispatch(WalletEntityEvent.WalletAccountsLoaded(accountRepository.observeAccounts().first()))
            }

            is WalletEntityEvent.AddAccount -> {
                // If the write fails, AddAccountFailed is dispatched and the handler returns
                // early, so no Successful event follows a failed write.
                try {
                    accountRepository.addAccount(event.account)
                } catch (e: Exception) {
                    dispatch(WalletEntityEvent.AddAccountFailed(e))
                    e.printStackTrace()
                    return
                }
                // The dispatch is wrapped as well, so an exception thrown by dispatch is also
                // reported as AddAccountFailed, even though the account was already saved.
                try {
                    dispatch(WalletEntityEvent.AddAccountSuccessful(event.notifyAccountChange))
                } catch (e: Exception) {
                    dispatch(WalletEntityEvent.AddAccountFailed(e))
                    e.printStackTrace()
                }
            }

            is WalletEntityEvent.AddAccountSuccessful -> {
                // The session is resolved from Koin on every Successful event, even when the flag
                // is false and the session goes unused.
                val session = get<WalletSession>()
                if (event.notifyAccountChange) {
                    session.ensureConnected()
                }
            }

            is WalletEntityEvent.AddTransactions -> {
                try {
                    // The spread turns the list into vararg arguments, so an empty list calls
                    // saveTransactions with no transactions.
                    accountRepository.saveTransactions(*event.transactions.toTypedArray())
                } catch (e: Exception) {
                    dispatch(WalletEntityEvent.AddTransactionsFailed(e))
                    e.printStackTrace()
                    return
                }
                try {
                    dispatch(WalletEntityEvent.AddTransactionsSuccessful(event.notifyAccountChange))
                } catch (e: Exception) {
                    dispatch(WalletEntityEvent.AddTransactionsFailed(e))
                    e.printStackTrace()
                }
            }

            is WalletEntityEvent.AddTransactionsSuccessful -> {
                val session = get<WalletSession>()
                if (event.notifyAccountChange) {
                    session.ensureConnected()
                }
            }

            is WalletEntityEvent.RemoveAccount -> {
                try {
                    accountRepository.removeAccount(event.account)
                } catch (e: Exception) {
                    dispatch(WalletEntityEvent.RemoveAccountFailed(e))
                    e.printStackTrace()
                    return
                }
                try {
                    dispatch(WalletEntityEvent.RemoveAccountSuccessful(event.notifyAccountChange))
                } catch (e: Exception) {
                    dispatch(WalletEntityEvent.RemoveAccountFailed(e))
                    e.printStackTrace()
                }
            }

            is WalletEntityEvent.RemoveAccountSuccessful -> {
                val session = get<WalletSession>()
                if (event.notifyAccountChange) {
                    session.ensureConnected()
                }
            }

            is WalletEntityEvent.UpdateChildAccount -> {
                try {
                    // This follows the same two-stage pattern as AddAccount: a failed write
                    // returns early, and a dispatch failure is reported after the child account
                    // has already been added.
                    accountRepository.addChildAccount(event.accountId, event.childWalletAccount)
                } catch (e: Exception) {
                    dispatch(WalletEntityEvent.UpdateChildAccountFailed(e))
                    e.printStackTrace()
                    return
                }
                try {
                    dispatch(WalletEntityEvent.UpdateChildAccountSuccessful(event.notifyAccountChange))
                } catch (e: Exception) {
                    dispatch(WalletEntityEvent.UpdateChildAccountFailed(e))
                    e.printStackTrace()
                }
            }

            is WalletEntityEvent.UpdateChildAccountSuccessful -> {
                val session = get<WalletSession>()
                if (event.notifyAccountChange) {
                    session.ensureConnected()
                }
            }

            else -> Unit
        }
    }
}
