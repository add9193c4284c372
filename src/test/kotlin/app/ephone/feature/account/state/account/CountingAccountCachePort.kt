package app.ephone.feature.account.state.account

import account.SignedInAccount
import org.koin.core.context.GlobalContext
import ports.AccountCachePort
import java.util.concurrent.atomic.AtomicInteger

/**
 * The account store caches an account it is given (AccountStored, as a sign-in ends) from a coroutine of its own,
 * once its state already shows the account; AccountCachePortImpl.saveAccount writes the row, then looks up the sync
 * ports in Koin. A test that stops Koin while such a call still runs leaves it to throw, uncaught, into a later test
 * (UncaughtExceptionsBeforeTest). This port counts the calls in progress, so that a test can wait for them first.
 */
internal class CountingAccountCachePort(private val port: AccountCachePort) : AccountCachePort by port {
    private val running = AtomicInteger()

    private suspend fun <T> counted(call: suspend () -> T): T {
        running.incrementAndGet()
        try {
            return call()
        } finally {
            running.decrementAndGet()
        }
    }

    override suspend fun saveAccount(account: SignedInAccount, shouldSync: Boolean) = counted { port.saveAccount(account, shouldSync) }

    override suspend fun setActiveAccountId(accountId: String) = counted { port.setActiveAccountId(accountId) }

    override suspend fun getActiveAccount() = counted { port.getActiveAccount() }

    override suspend fun deleteAccount(accountId: String) = counted { port.deleteAccount(accountId) }

    /**
     * Waits until no call has run for 100 ms on end (a call the store was handed just now may not have started yet),
     * at most 15 s.
     */
    fun awaitIdle() {
        val until = System.currentTimeMillis() + 15_000
        var quiet = 0
        while (quiet < 5) {
            if (System.currentTimeMillis() > until) throw AssertionError("timed out waiting for the account cache's calls to end")
            quiet = if (running.get() == 0) quiet + 1 else 0
            Thread.sleep(20)
        }
    }
}

/** For a test on startAccountKoin: waits for the account cache's calls to end (see CountingAccountCachePort); before stopKoin. */
internal fun awaitAccountCache() {
    val koin = GlobalContext.getOrNull() ?: return
    (koin.get<AccountCachePort>() as CountingAccountCachePort).awaitIdle()
}
