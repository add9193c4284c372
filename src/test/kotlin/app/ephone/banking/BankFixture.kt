package app.ephone.banking

import android.app.Application
import app.bank.ussd.BankSessionManager
import app.bankconfig.BankAccountDao
import app.bankconfig.BankConfigDao
import app.contacts.db.ContactBankAccountDao
import app.contacts.db.ContactWithRelationDao
import app.ephone.banking.core.domain.models.BankAirtimeRecharge
import app.ephone.banking.core.domain.models.BankConfig
import app.ephone.banking.core.domain.models.BankPinConfiguration
import app.ephone.banking.core.domain.models.BankThemeConfig
import app.ephone.banking.core.domain.models.BankTransactionHistoryConfig
import app.ephone.banking.core.domain.models.CheckBalanceConfig
import app.ephone.banking.core.domain.models.RegistrationConfig
import app.ephone.sim_management.core.state.SimSubscriptionSwitcherStore
import app.ephone.sim_management.core.state.simSubscriptionsStore.SimSubscriptionsEffect
import app.ephone.sim_management.core.state.simSubscriptionsStore.SimSubscriptionsEvent
import app.ephone.sim_management.core.state.simSubscriptionsStore.SimSubscriptionsStore
import app.telecom.sim.SimSubscription
import com.jalvelio.ephone.external.database.EPhoneDatabase
import ej.TelePackageRepository
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.module.Module
import org.koin.dsl.module
import retrofit2.Retrofit
import zenlalor.bankModule

/**
 * The setup that the bank tests share: one SIM with one bank (its USSD goals named "bank::..."), a bank session that
 * runs each request at once, the SIM store loaded with that SIM, and the Room DAOs and SIM switcher that the app's
 * bank module looks up. Each test still stands in for the bank's USSD answers itself.
 */
object BankFixture {
    val sim = SimSubscription(1, "0911000000", "63601", "Operator 63601", "SIM 1", "et", false, 0, 0, "icc-1")

    fun bank(airtimeRechargeConfigs: List<BankAirtimeRecharge>? = null) = BankConfig(
        id = "bank",
        name = "Bank",
        theme = BankThemeConfig(primaryColor = "#000000", onPrimaryColor = "#ffffff"),
        checkBalanceConfig = CheckBalanceConfig("bank::balance"),
        registrationConfig = RegistrationConfig("bank::register", "registered", "unregistered"),
        operatorId = "63601",
        pinConfig = BankPinConfiguration(4, "bank::pin", "changed"),
        sendMoneyConfigs = emptyList(),
        actions = emptyList(),
        payBillActions = null,
        depositToWalletActions = null,
        historyConfig = BankTransactionHistoryConfig(false),
        airtimeRechargeConfigs = airtimeRechargeConfigs,
        active = true,
    )

    /** A port that the job must not reach: any call fails the test. */
    inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            throw AssertionError("unexpected call ${method.name}")
        } as T

    /** The bank session, already connected: each request runs at once. */
    val session = object : BankSessionManager {
        override suspend fun connect() {}
        override suspend fun runWithRetry(onLocked: () -> Unit, request: suspend () -> Unit) = request()
        override suspend fun getCurrentSession() {}
    }

    /** [session] bound for Koin lookups, with the wait before Koin stops (see SettledBankSession). */
    fun settledSession() = SettledBankSession(session)

    /** The SIM store with [sim] loaded. */
    suspend fun loadedSims(): SimSubscriptionsStore {
        val sims = SimSubscriptionsStore(SimSubscriptionsEffect(unused<TelePackageRepository>()))
        sims.dispatch(SimSubscriptionsEvent.LoadSucceeded(listOf(sim)))
        withTimeout(10_000) { sims.state.first { it.loadedSubscriptions().orEmpty().isNotEmpty() } }
        return sims
    }

    /** Koin with bankModule over [database] and the loaded SIM ([storage]), the test's own [ports] and [settled]'s session. */
    suspend fun startBankModule(app: Application, database: EPhoneDatabase, settled: SettledBankSession, vararg ports: Module) {
        val sims = loadedSims()
        startKoin {
            androidContext(app)
            modules(bankModules(database, sims, settled, *ports))
        }
    }

    /** bankModule over [database] and [sims] ([storage]), the test's own [ports] and [settled]'s session, for a test that starts Koin itself. */
    fun bankModules(database: EPhoneDatabase, sims: SimSubscriptionsStore, settled: SettledBankSession, vararg ports: Module): List<Module> =
        listOf(storage(database, sims), module { single { sims } }, bankModule) + ports + settled.definitions

    /** What bankModule looks up outside itself: the bank DAOs of [database] and the switcher over [sims]. */
    fun storage(database: EPhoneDatabase, sims: SimSubscriptionsStore): Module = module {
        // Nothing here reaches the backend: the config source is built, never asked.
        single<Retrofit> { Retrofit.Builder().baseUrl("http://127.0.0.1/").client(OkHttpClient()).build() }
        single<BankConfigDao> { database.bankConfigDao() }
        single<BankAccountDao> { database.bankAccountDao() }
        single<ContactWithRelationDao> { database.contactWithRelationDao() }
        single<ContactBankAccountDao> { database.contactBankAccountDao() }
        single { SimSubscriptionSwitcherStore(sims) }
    }
}
