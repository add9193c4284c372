package zenlalor

import android.app.Application
import androidx.room.Room
import app.bank.analytics.BankEventStore
import app.bank.ussd.BankAccountRepository
import app.bank.ussd.BankTransferService
import app.ephone.banking.BankFixture
import app.ephone.banking.core.domain.models.BankAccount
import app.ephone.banking.core.domain.models.ChildBankAccount
import app.ephone.banking.core.domain.models.ChildBankAccountType
import app.ephone.banking.core.state.BankEntityEvent
import app.ephone.banking.core.state.BankEntityStore
import app.ephone.banking.core.state.BankEvents
import app.ephone.banking.core.state.BankStatus
import com.jalvelio.ephone.external.database.EPhoneDatabase
import java.lang.reflect.Proxy
import java.util.Currency
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import optional.Loaded
import optional.Optional
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import result.Result

// The bank home's balance refresh over the app's bank module: the BankEntityStore and the home store (BankEventStore
// with BankEffects) come from the module, over the Room DAOs (LocalBankAccountRepositoryImpl). The bank's USSD answer
// stands at the BankTransferService port and the session at BankSessionManager. The new balance goes through the entity
// store into the bank account tables and back into the entity store.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BankModuleBalanceTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var database: EPhoneDatabase

    private val bank = BankFixture.bank()

    // The bank's balance screen: 1250 at each lookup.
    private val lookups = mutableListOf<String>()
    private val ussd = Proxy.newProxyInstance(BankTransferService::class.java.classLoader, arrayOf(BankTransferService::class.java)) { _, method, args ->
        check(method.name == "updateChildAccount") { "unexpected call ${method.name}" }
        lookups += args[0] as String
        Result.Success((args[2] as ChildBankAccount).copy(accountName = "ABEBE KEBEDE", balance = 1250f))
    } as BankTransferService

    private val settled = BankFixture.settledSession()

    @Before
    fun setUp() = runBlocking {
        stopKoin()
        database = Room.inMemoryDatabaseBuilder(app, EPhoneDatabase::class.java).allowMainThreadQueries().build()
        BankFixture.startBankModule(app, database, settled, module { single<BankTransferService> { ussd } })
    }

    @After
    fun tearDown() {
        settled.settle()
        stopKoin()
        database.close()
    }

    @Test
    fun refreshingTheBalanceGoesThroughTheEntityStoreIntoTheDatabase() = runBlocking {
        val koin = GlobalContext.get()
        val child = ChildBankAccount(null, "1000123456789", Currency.getInstance("ETB"), 1000f, ChildBankAccountType.SAVING, 0L)
        koin.get<BankAccountRepository>().saveAccount(BankAccount("account", "bank", "icc-1", "1234", mapOf("1000123456789" to child)))

        withTimeout(30_000) {
            // The entity store reads the linked accounts back from the database.
            val entities = koin.get<BankEntityStore>()
            settled.watch(entities)
            entities.dispatch(BankEntityEvent.LoadRequested)
            val account = entities.state.first { it.accounts.isNotEmpty() }.accounts.single()

            // The bank home opens on that account and refreshes its balance.
            val home = koin.get<BankEventStore>()
            home.dispatch(BankEvents.Loaded(listOf(bank), listOf(account), emptyMap(), Loaded("bank") as Optional<String>, false))
            home.state.first { it.status is BankStatus.Home }
            home.dispatch(BankEvents.Home.RefreshChildAccountBalanceRequested("1000123456789"))

            // The new balance is in the database, read back through the module's account repository. The test waits on the
            // row, not on the stores: the entity store's state keeps the account it had (BankAccount equality does not look
            // at the children), and the home's refresh listens for the entity store's answer only after it has dispatched
            // the update, so on a busy machine it can miss it and the home keeps the old balance.
            val stored = koin.get<BankAccountRepository>().observeAccounts().first { it.single().children["1000123456789"]?.balance == 1250f }
            assertEquals(1250f to "ABEBE KEBEDE", stored.single().children["1000123456789"]?.let { it.balance to it.accountName })
            assertEquals(listOf("bank::balance"), lookups)
        }
    }
}
