/*
 * Implements BankSessionManager on top of the account store, the navigation store, the account
 * sync port and the lock store. connect registers synced services on every account. runWithRetry
 * gates a request behind the lock only when the bank client's flag is on, and getCurrentSession
 * pops navigation.
 */
package banking.adapters

import app.ephone.feature.account.state.account.AccountStore
import app.ephone.feature.account.state.account.AccountStoreEvents
import app.ephone.navigation.state.NavigationStore
import kotlinx.coroutines.flow.first
import lock3.LockStore
import org.koin.core.context.GlobalContext
import app.bank.ussd.BankClient
import app.bank.ussd.BankSessionManager
import accountsync.AccountSyncPort

class BankEffectPortImpl(
    private val navigationStore: NavigationStore,
    private val accountStore: AccountStore,
    private val serviceProcessor: AccountSyncPort,
) : BankSessionManager {

    override suspend fun connect() {

        // getProcessedServices is called once per account inside the loop; with no accounts,
        // nothing is fetched or dispatched.
        accountStore.currentState.accounts.forEach { account ->
            val services = serviceProcessor.getProcessedServices()
            accountStore.dispatch(AccountStoreEvents.RegisterMultipleServices(
                accountId = account.accountId,
                services = services
            ))
        }
    }

    override suspend fun runWithRetry(onLocked: () -> Unit, request: suspend () -> Unit) {
        // first() suspends until the flow emits. When it emits false (the bank lock is off), the
        // request runs and the lock check is skipped.
        val bankEnabled = GlobalContext.get().get<BankClient>().accountStore.first()
        if (!bankEnabled) {
            request()
            return
        }
        // With the flag on, both the request and onLocked are handed to
        // LockStore.runBlockIfUnlocked.
        LockStore.runBlockIfUnlocked(request, onLocked)
    }

    override suspend fun getCurrentSession() {
        navigationStore.pop()
    }
}
