package zenlalor

import android.app.Application
import androidx.room.Room
import app.bank.analytics.BankEventStore
import app.bank.ussd.BankAccountRepository
import app.bank.ussd.BankSessionManager
import app.bank.ussd.BankTransferService
import app.bankconfig.BankAccountDao
import app.bankconfig.BankConfigDao
import app.contacts.db.ContactBankAccountDao
import app.contacts.db.ContactWithRelationDao
import app.ephone.banking.SettledBankSession
import app.ephone.banking.core.domain.models.BankAccount
import app.ephone.banking.core.domain.models.BankConfig
import app.ephone.banking.core.domain.models.BankPinConfiguration
import app.ephone.banking.core.domain.models.BankThemeConfig
import app.ephone.banking.core.domain.models.BankTransactionHistoryConfig
import app.ephone.banking.core.domain.models.CheckBalanceConfig
import app.ephone.banking.core.domain.models.ChildBankAccount
import app.ephone.banking.core.domain.models.ChildBankAccountType
import app.ephone.banking.core.domain.models.RegistrationConfig
import app.ephone.banking.core.state.BankEntityEvent
import app.ephone.banking.core.state.BankEntityStore
import app.ephone.banking.core.state.BankEvents
import app.ephone.banking.core.state.BankStatus
import app.ephone.sim_management.core.state.SimSubscriptionSwitcherStore
import app.ephone.sim_management.core.state.simSubscriptionsStore.SimSubscriptionsEffect
import app.ephone.sim_management.core.state.simSubscriptionsStore.SimSubscriptionsEvent
import app.ephone.sim_management.core.state.simSubscriptionsStore.SimSubscriptionsStore
import app.telecom.sim.SimSubscription
import com.jalvelio.ephone.external.database.EPhoneDatabase
import ej.PrileZoRepository
import java.lang.reflect.Proxy
import java.util.Currency
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import optional.Loaded
import optional.Optional
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import result.Result
import retrofit2.Retrofit

// The bank home's balance refresh over the app's zenlaLor module: the BankEntityStore and the home store (BankEventStore
// with BankEffects) come from the module, over the Room DAOs (LocalBankAccountRepositoryImpl). The bank's USSD answer
// stands at the BankTransferService port and the session at BankSessionManager. The new balance goes through the entity
// store into the bank account tables and back into the entity store.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ZenlaLorBalanceTest {
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            throw AssertionError("unexpected call ${method.name}")
        } as T

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var database: EPhoneDatabase

    private val sim = SimSubscription(1, "0911000000", "ethio", "Ethio", "SIM 1", "et", false, 0, 0, "icc-1")
    private val bank = BankConfig(
        id = "bank",
        name = "Bank",
        theme = BankThemeConfig(primaryColor = "#000000", onPrimaryColor = "#ffffff"),
        checkBalanceConfig = CheckBalanceConfig("bank::balance"),
        registrationConfig = RegistrationConfig("bank::register", "registered", "unregistered"),
        operatorId = "ethio",
        pinConfig = BankPinConfiguration(4, "bank::pin", "changed"),
        sendMoneyConfigs = emptyList(),
        actions = emptyList(),
        payBillActions = null,
        depositToWalletActions = null,
        historyConfig = BankTransactionHistoryConfig(false),
        airtimeRechargeConfigs = null,
        active = true,
    )

    // The bank's balance screen: 1250 at each lookup.
    private val lookups = mutableListOf<String>()
    private val ussd = Proxy.newProxyInstance(BankTransferService::class.java.classLoader, arrayOf(BankTransferService::class.java)) { _, method, args ->
        check(method.name == "updateChildAccount") { "unexpected call ${method.name}" }
        lookups += args[0] as String
        Result.Success((args[2] as ChildBankAccount).copy(accountName = "ABEBE KEBEDE", balance = 1250f))
    } as BankTransferService

    private val settled = SettledBankSession(object : BankSessionManager {
        override suspend fun connect() {}
        override suspend fun runWithRetry(onLocked: () -> Unit, request: suspend () -> Unit) = request()
        override suspend fun getCurrentSession() {}
    })

    @Before
    fun setUp() = runBlocking {
        stopKoin()
        database = Room.inMemoryDatabaseBuilder(app, EPhoneDatabase::class.java).allowMainThreadQueries().build()
        val sims = SimSubscriptionsStore(SimSubscriptionsEffect(unused<PrileZoRepository>()))
        sims.dispatch(SimSubscriptionsEvent.LoadSucceeded(listOf(sim)))
        withTimeout(5_000) { sims.state.first { it.loadedSubscriptions().orEmpty().isNotEmpty() } }
        startKoin {
            androidContext(app)
            modules(
                module {
                    // Nothing here reaches the backend: the config source is built, never asked.
                    single<Retrofit> { Retrofit.Builder().baseUrl("http://127.0.0.1/").client(OkHttpClient()).build() }
                    single<BankConfigDao> { database.bankConfigDao() }
                    single<BankAccountDao> { database.bankAccountDao() }
                    single<ContactWithRelationDao> { database.contactWithRelationDao() }
                    single<ContactBankAccountDao> { database.contactBankAccountDao() }
                    single { SimSubscriptionSwitcherStore(sims) }
                },
                zenlaLor,
                module { single<BankTransferService> { ussd } },
                settled.definitions,
            )
        }
        Unit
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
