package app.ephone.wallet

import app.ephone.wallet.core.domain.models.RegistrationConfig
import app.ephone.wallet.core.domain.models.WalletConfig
import app.ephone.wallet.core.domain.models.WalletPinConfiguration
import app.ephone.wallet.core.domain.models.WalletThemeConfig
import app.ephone.banking.BankFixture
import app.ephone.sim_management.core.state.simSubscriptionsStore.SimSubscriptionsStore
import app.telecom.sim.SimSubscription
import app.wallet.result.WalletSession
import android.app.Application
import app.ephone.sim_management.core.state.SimSubscriptionSwitcherStore
import app.wallet.store.AccountConfigStore
import app.wallet.store.WalletAccountRepository
import app.wallet.ui3.walletModule
import com.jalvelio.ephone.external.database.EPhoneDatabase
import d9.UssdSessionGateway
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.module.Module
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * The setup that the wallet tests share: the SIM of the bank tests with one wallet (PIN of four digits), and a wallet
 * session that runs each request at once, counting the connections that the entity store asks for. Each test still
 * stands in for the wallet's USSD answers itself.
 */
object WalletFixture {
    val sim: SimSubscription get() = BankFixture.sim

    val wallet = WalletConfig(
        id = "wallet",
        name = "Wallet",
        theme = WalletThemeConfig(primaryColor = "#000000", onPrimaryColor = "#ffffff"),
        registrationConfig = RegistrationConfig("check", null, null, null, null, null),
        operatorId = "63601",
        pinConfig = WalletPinConfiguration(4, "pin-goal", null),
        sendMoneyConfigs = emptyList(),
        actions = emptyList(),
        payBillActions = null,
        depositToWalletActions = null,
        historyConfig = null,
        airtimeRechargeConfigs = null,
        active = true,
    )

    /** A session already connected; [announced] counts the entity store's ensureConnected calls. */
    class Session : WalletSession {
        val announced = java.util.concurrent.atomic.AtomicInteger()
        override suspend fun ensureConnected(sim: SimSubscription): String? = throw AssertionError("unexpected call")
        override suspend fun runWithRetry(onLocked: () -> Unit, request: suspend () -> Unit) = request()
        override suspend fun ensureConnected() { announced.incrementAndGet() }
        override fun disconnect() {}
    }

    /** The SIM store with [sim] loaded. */
    suspend fun loadedSims(): SimSubscriptionsStore = BankFixture.loadedSims()

    /**
     * Starts Koin with the app's walletModule over [database]'s DAOs and the SIM store with [sim] loaded (also bound, with
     * its switcher); [overrides] come after walletModule and replace its bindings (each test's USSD answers, session ...).
     * Nothing here reaches the backend: the Retrofit config source is built, and a test that opens the home binds its own.
     */
    suspend fun startWalletModule(app: Application, database: EPhoneDatabase, overrides: Module) {
        val sims = loadedSims()
        startKoin {
            androidContext(app)
            modules(
                module {
                    single<Retrofit> { Retrofit.Builder().baseUrl("http://127.0.0.1/").client(OkHttpClient()).build() }
                    single<WalletAccountRepository> { database.walletAccountRepository() }
                    single<AccountConfigStore> { database.accountConfigStore() }
                    single { sims }
                    single { SimSubscriptionSwitcherStore(sims) }
                    single<UssdSessionGateway> { BankFixture.unused() }
                },
                walletModule,
                overrides,
            )
        }
    }
}
