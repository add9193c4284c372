package app.ephone.banking

import app.bank.ussd.BankSessionManager
import app.ephone.banking.core.state.BankEntityEvent
import app.ephone.banking.core.state.BankEntityStore
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.koin.dsl.module

/**
 * BankEntityEffects answers each change that it stores with a *Successful event to its own store, and handling that
 * event looks BankSessionManager up in Koin. A bank test that stops Koin before then leaves the lookup to a later
 * test's Koin, which fails it. A test binds its session through [definitions], has [watch] count the changes of its
 * BankEntityStore as the store takes them (before its effects run: a change that the test already sees stored is
 * counted), and calls [settle] before it stops Koin.
 */
class SettledBankSession(private val session: BankSessionManager) {
    private val changes = AtomicInteger()
    private val answered = AtomicInteger()
    private val watching = CoroutineScope(Dispatchers.Unconfined)

    val definitions = module { factory<BankSessionManager> { answered.incrementAndGet(); session } }

    fun watch(store: BankEntityStore) = watching.launch {
        store.eventFlow.collect { event ->
            when (event) {
                is BankEntityEvent.AddAccount, is BankEntityEvent.RemoveAccount, is BankEntityEvent.UpdateChildAccount,
                is BankEntityEvent.AddTransactions, is BankEntityEvent.AddBankAccountOwnerCache -> changes.incrementAndGet()
                is BankEntityEvent.AddAccountFailed, is BankEntityEvent.RemoveAccountFailed, is BankEntityEvent.UpdateChildAccountFailed,
                is BankEntityEvent.AddTransactionsFailed, is BankEntityEvent.AddBankAccountOwnerCacheFailed -> answered.incrementAndGet()
                else -> {}
            }
        }
    }

    fun settle() {
        runBlocking { withTimeout(10_000) { while (answered.get() < changes.get()) delay(10) } }
        watching.cancel()
    }
}
