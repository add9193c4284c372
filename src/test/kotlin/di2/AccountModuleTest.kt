package di2

import app.ephone.feature.account.state.account.awaitAccountCache
import app.ephone.feature.account.state.account.startAccountKoin
import account.service.AccountManager
import account.service.AccountService
import android.app.Application
import android.os.Looper
import androidx.room.Room
import app.ephone.feature.account.state.account.AccountStore
import app.ephone.feature.account.state.account.AccountStoreEvents
import backend.EPhoneBackend
import com.jalvelio.ephone.external.database.EPhoneDatabase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// The account store as the app's Koin module builds it (account.AccountModule): an auto-login by phone number goes
// through the module's service and remote port to the backend's stand-in, and the account it answers with is kept in
// the store and in the Account table.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountModuleTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var backend: EPhoneBackend
    private lateinit var database: EPhoneDatabase

    @Before
    fun setUp() {
        stopKoin()
        backend = EPhoneBackend.start()
        database = Room.inMemoryDatabaseBuilder(app, EPhoneDatabase::class.java).allowMainThreadQueries().build()
        startAccountKoin(app, backend, database)
    }

    @After
    fun tearDown() {
        // The account store's cache calls (the sign-in's save) end before Koin goes.
        awaitAccountCache()
        stopKoin()
        if (::database.isInitialized) database.close()
        backend.close()
    }

    private fun waitFor(what: String, check: () -> Boolean) {
        val until = System.currentTimeMillis() + 15_000
        while (!check()) {
            if (System.currentTimeMillis() > until) throw AssertionError("timed out waiting for $what")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun theModulesAccountStoreLogsInAndKeepsTheAccount() {
        val koin = GlobalContext.get()
        assertTrue(koin.get<AccountService>() is AccountManager)
        val store = koin.get<AccountStore>()

        store.dispatch(AccountStoreEvents.AutoAccountLoginRequested("+251911223344"))
        waitFor("the logged-in account") { store.currentState.accounts.isNotEmpty() }

        val account = store.currentState.accounts.single()
        assertEquals("+251911223344", account.phone)
        assertTrue(account.token.isNotEmpty())
        waitFor("the cached account") { runBlocking { database.accountDao().fetchById(account.accountId) } != null }
    }
}
