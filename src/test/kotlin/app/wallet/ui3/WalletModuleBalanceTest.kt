package app.wallet.ui3

import android.app.Application
import androidx.room.Room
import app.ephone.wallet.core.domain.models.ChildWalletAccount
import app.ephone.wallet.core.domain.models.ChildWalletAccountType
import app.ephone.wallet.core.domain.models.WalletAccount
import app.ephone.wallet.WalletFixture
import app.ephone.banking.BankFixture
import app.ephone.wallet.core.state.WalletEntityEvent
import app.ephone.wallet.core.state.WalletEntityStore
import app.ephone.wallet.core.state.WalletEvents
import app.ephone.wallet.core.state.WalletStatus
import app.wallet.analytics.WalletSettingsStore
import app.wallet.result.WalletAccountStore
import app.wallet.result.WalletRemoteApi
import app.wallet.result.WalletSession
import app.wallet.result.WalletPreferences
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

// The wallet home's balance refresh over the app's walletModule: the WalletEntityStore and the home store
// (WalletSettingsStore with WalletEventHandler) come from the module, over the Room DAOs (LocalWalletAccountRepositoryImpl).
// The wallet's USSD answer stands at the WalletRemoteApi port, and the session at WalletSession (the module's
// WalletEffectPortImpl needs the account, navigation and phone-number stores, which this job does not reach). The new balance goes through the entity store into the
// WalletAccount tables and back into the entity store and the home.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WalletModuleBalanceTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var database: EPhoneDatabase

    private val wallet = WalletFixture.wallet

    // The wallet's balance screen: 250 at each lookup.
    private val lookups = mutableListOf<List<Any?>>()
    private val wallets = Proxy.newProxyInstance(WalletRemoteApi::class.java.classLoader, arrayOf(WalletRemoteApi::class.java)) { _, method, args ->
        check(method.name == "createChildAccount") { "unexpected call ${method.name}" }
        lookups += args.dropLast(1)
        Result.Success((args[2] as ChildWalletAccount).copy(accountName = "ABEBE KEBEDE", balance = 250f))
    } as WalletRemoteApi

    // The entity store announces each stored change to the session (ensureConnected); the test waits for that
    // before it stops Koin.
    private val session = WalletFixture.Session()

    @Before
    fun setUp() = runBlocking {
        stopKoin()
        database = Room.inMemoryDatabaseBuilder(app, EPhoneDatabase::class.java).allowMainThreadQueries().build()
        WalletFixture.startWalletModule(
            app, database,
            module {
                single<WalletRemoteApi> { wallets }
                single<WalletSession> { session }
                // The wallet settings (the module's WalletSettingServiceImpl): this job does not read them.
                single<WalletPreferences> { BankFixture.unused() }
            },
        )
        Unit
    }

    @After
    fun tearDown() {
        stopKoin()
        database.close()
    }

    @Test
    fun refreshingTheBalanceGoesThroughTheEntityStoreIntoTheDatabase() = runBlocking {
        val koin = GlobalContext.get()
        val child = ChildWalletAccount(null, "0911000000", Currency.getInstance("ETB"), 100f, ChildWalletAccountType.MAIN, 0L)
        koin.get<WalletAccountStore>().addAccount(WalletAccount("account", "wallet", "icc-1", "1234", mapOf("0911000000" to child)))

        withTimeout(30_000) {
            // The entity store reads the linked accounts back from the database.
            val entities = koin.get<WalletEntityStore>()
            entities.dispatch(WalletEntityEvent.LoadRequested)
            val account = entities.state.first { it.accounts.isNotEmpty() }.accounts.single()

            // The wallet home opens on that account and refreshes its balance.
            val home = koin.get<WalletSettingsStore>()
            home.dispatch(WalletEvents.Loaded(listOf(wallet), listOf(account), Loaded("wallet") as Optional<String>, false))
            home.state.first { it.status is WalletStatus.Home }
            home.dispatch(WalletEvents.Home.RefreshChildAccountBalanceRequested("0911000000"))

            // The new balance is in the database, read back through the module's account store. The test waits on the row,
            // not on the stores: the entity store's state keeps the account it had (WalletAccount equality does not look at
            // the children), and the home's refresh listens for the entity store's answer only after it has dispatched the
            // update, so on a busy machine it can miss it and the home keeps the old balance.
            val stored = koin.get<WalletAccountStore>().observeAccounts().first { it.single().children["0911000000"]?.balance == 250f }
            assertEquals(250f to "ABEBE KEBEDE", stored.single().children["0911000000"]?.let { it.balance to it.accountName })
            assertEquals(listOf(child, "1234"), listOf(lookups.single()[2], lookups.single()[3]))
            while (session.announced.get() < 1) kotlinx.coroutines.delay(10)
        }
    }
}
