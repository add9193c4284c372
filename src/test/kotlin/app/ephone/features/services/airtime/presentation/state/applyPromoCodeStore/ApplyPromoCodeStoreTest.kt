package app.ephone.features.services.airtime.presentation.state.applyPromoCodeStore

import account.SignedInAccount
import account.service.AccountManager
import airtime.adapters.AirtimeUserRepositoryAdapter
import airtime.adapters.ApplyPromoCodeAdapter
import airtime.adapters.RechargeAirtimeAdapter
import airtime.adapters.TransferBalanceAdapter
import airtime.flow.RechargeRecipient
import airtime.flow.AirtimeHomePageStore
import airtime.services.PromoCodeError
import android.app.Application
import androidx.room.Room
import app.account.remote.AccountCachePortImpl
import app.account.remote.AccountLocalPortImpl
import app.account.remote.AccountRemotePortImpl
import app.ephone.feature.account.domain.ports.AutoLoginWithPhoneNumberRequest
import app.ephone.feature.account.infrastructure.api.AccountRestAPIDatasource
import app.ephone.feature.account.state.account.AccountStore
import app.ephone.feature.account.state.account.AccountStoreEventHandler
import app.ephone.feature.account.state.account.startTestFirebase
import app.ephone.features.services.airtime.domain.ports.out.ApplyPromoCodeResult
import app.ephone.features.services.airtime.presentation.state.airtimeHomePageStore.AirtimeHomePageEffects
import app.ephone.features.services.airtime.presentation.state.airtimeHomePageStore.AirtimeHomePageEvent
import app.ephone.features.services.airtime.presentation.state.airtimeStore.AirtimePageEffects
import app.ephone.features.services.airtime.presentation.state.airtimeStore.AirtimePageEvents
import app.ephone.features.services.airtime.presentation.state.airtimeStore.AirtimePageState
import app.ephone.features.services.airtime.presentation.state.airtimeStore.AirtimePageStore
import app.ephone.features.services.airtime.presentation.state.airtimeStore.AirtimeViewState
import app.ephone.features.services.airtime.presentation.state.balanceTransferStore.BalanceTransferEffectHandler
import app.ephone.features.services.airtime.presentation.state.balanceTransferStore.BalanceTransferStore
import app.ephone.libs.activity_manager.ActivityManagerStore
import app.ephone.navigation.state.NavigationStore
import callbacks.AirtimeHomeCallbacks
import java.util.concurrent.atomic.AtomicBoolean
import redux.FunctionMiddleware
import backend.EPhoneBackend
import com.google.firebase.appcheck.FirebaseAppCheck
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.jalvelio.ephone.external.database.EPhoneDatabase
import http.client.HttpClientFactory
import http.client.HttpConfiguration
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import result.Result
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

// The airtime page's promo code and recharge jobs against the backend's stand-in: the account signs in
// (auto-login), the airtime page loads its user, a promo code adds to the balance, and a recharge spends it.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApplyPromoCodeStoreTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var backend: EPhoneBackend
    private lateinit var database: EPhoneDatabase
    private lateinit var account: SignedInAccount
    private lateinit var airtimePageStore: AirtimePageStore
    private lateinit var httpClient: io.ktor.client.HttpClient

    @Before
    fun setUp() {
        stopKoin()
        backend = EPhoneBackend.start()
        startKoin {
            androidContext(app)
            modules(module { single { Gson() } })
        }
        startTestFirebase(app)
        database = Room.inMemoryDatabaseBuilder(app, EPhoneDatabase::class.java).allowMainThreadQueries().build()
        val api = Retrofit.Builder().baseUrl(backend.baseUrl()).client(OkHttpClient())
            .addConverterFactory(GsonConverterFactory.create(Gson())).build()
            .create(AccountRestAPIDatasource::class.java)
        val remotePort = AccountRemotePortImpl(app, api)
        account = runBlocking {
            (remotePort.silentLogin(AutoLoginWithPhoneNumberRequest("+251911000001", "app-check", "", null))
                as Result.Success).value
        }
        val accountStore = AccountStore(
            AccountStoreEventHandler(
                app,
                AccountManager(app, AccountCachePortImpl(database.accountDao()), remotePort, AccountLocalPortImpl(database.accountDao(), api)),
                remotePort,
                FirebaseAppCheck.getInstance(),
                FirebaseMessaging.getInstance(),
            )
        )
        httpClient = HttpClientFactory(HttpConfiguration()).client
        val users = AirtimeUserRepositoryAdapter(database.itemRepository(), httpClient)
        airtimePageStore = AirtimePageStore(AirtimePageEffects(users, accountStore), accountStore)
        airtimePageStore.dispatch(AirtimePageEvents.Opened(account))
        waitFor("the airtime user") { balance() == 0.0 }
    }

    @After
    fun tearDown() {
        stopKoin()
        if (::httpClient.isInitialized) httpClient.close()
        // The page stores each balance it shows on a worker: the last one is written before the database closes.
        if (::database.isInitialized && ::account.isInitialized) waitFor("the stored balance") {
            runBlocking { database.itemRepository().findItem(account.accountId)?.balance } == balance()
        }
        if (::database.isInitialized) database.close()
        backend.close()
    }

    private fun waitFor(what: String, check: () -> Boolean) {
        val until = System.currentTimeMillis() + 15_000
        while (!check()) {
            if (System.currentTimeMillis() > until) throw AssertionError("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    private fun balance(): Double? =
        ((airtimePageStore.currentState as? AirtimePageState.Opened)?.state as? AirtimeViewState.HomePage)?.user?.balance

    private fun applyPromoCode(code: String): Result<PromoCodeError, ApplyPromoCodeResult> {
        val store = ApplyPromoCodeStore(ApplyPromoCodeEffect(ApplyPromoCodeAdapter(httpClient), airtimePageStore))
        // The dialog opens, the code is typed, then submitted; each step is reduced before the next.
        store.dispatch(ApplyPromoCodeEvent.Opened(account))
        waitFor("the open dialog") { store.currentState is ApplyPromoCodeState.Applying }
        store.dispatch(ApplyPromoCodeEvent.PromoCodeChanged(code))
        waitFor("the typed code") { (store.currentState as? ApplyPromoCodeState.Applying)?.promoCode == code }
        store.dispatch(ApplyPromoCodeEvent.SubmitRequested)
        waitFor("the promo code's answer") { store.currentState is ApplyPromoCodeState.Result }
        return (store.currentState as ApplyPromoCodeState.Result).value
    }

    @Test
    fun aPromoCodeAddsItsRewardToTheBalanceOnce() {
        val applied = applyPromoCode("WELCOME")
        assertEquals(5.0, (applied as Result.Success).value.promoRewardedAmount, 0.0)
        waitFor("the new balance") { balance() == 5.0 }

        assertEquals(Result.Failure(PromoCodeError.PromoCodeAlreadyApplied), applyPromoCode("WELCOME"))
        assertEquals(5.0, balance())
    }

    @Test
    fun aRechargeForOneselfSpendsTheBalance() {
        applyPromoCode("WELCOME")
        waitFor("the promo reward") { balance() == 5.0 }

        val home = AirtimeHomePageStore(
            AirtimeHomePageEffects(airtimePageStore, ActivityManagerStore(app, emptyList()), RechargeAirtimeAdapter(httpClient))
        )
        home.dispatch(AirtimeHomePageEvent.AmountChanged("5"))
        waitFor("the typed amount") { home.currentState.amount == "5" }
        home.dispatch(AirtimeHomePageEvent.RechargeMeRequested)
        waitFor("the recharge") { balance() == 0.0 }
        waitFor("the end of recharging") { !home.currentState.isRecharging }

        // Nothing is left: a second recharge is refused and the balance stays.
        val refused = AtomicBoolean()
        home.addMiddleware(FunctionMiddleware { if (it is AirtimeHomePageEvent.RechargeFailed) refused.set(true) })
        home.dispatch(AirtimeHomePageEvent.RechargeMeRequested)
        waitFor("the refusal") { refused.get() && !home.currentState.isRecharging }
        assertEquals(0.0, balance())
    }

    @Test
    fun aRechargeForAnotherNumberGoesThroughThePageCallbacks() {
        applyPromoCode("WELCOME")
        waitFor("the promo reward") { balance() == 5.0 }

        val home = AirtimeHomePageStore(
            AirtimeHomePageEffects(airtimePageStore, ActivityManagerStore(app, emptyList()), RechargeAirtimeAdapter(httpClient))
        )
        // The page's controller: the form's callbacks reach the home page store.
        val callbacks = AirtimeHomeCallbacks(
            home, NavigationStore(), BalanceTransferStore(BalanceTransferEffectHandler(airtimePageStore, TransferBalanceAdapter(httpClient)))
        )
        callbacks.onRechargeForChanged(RechargeRecipient.OTHER)
        waitFor("the other recipient") { home.currentState.rechargeFor == RechargeRecipient.OTHER }
        callbacks.onAmountChanged("5")
        waitFor("the typed amount") { home.currentState.amount == "5" }

        // A malformed number is refused before the backend is asked.
        callbacks.onPhoneNumberChanged("12")
        waitFor("the typed number") { home.currentState.phoneNumber == "12" }
        assertNotNull(home.currentState.phoneNumberValidationFailure)
        val refused = AtomicBoolean()
        home.addMiddleware(FunctionMiddleware { if (it == AirtimeHomePageEvent.RechargeValidationFailed) refused.set(true) })
        callbacks.onRechargeOtherRequested()
        waitFor("the submit") { home.currentState.hasSubmittedBefore && refused.get() }
        assertEquals(false, home.currentState.isRecharging)
        assertEquals(5.0, balance())

        callbacks.onPhoneNumberChanged("0912345678")
        waitFor("the typed number") { home.currentState.phoneNumber == "0912345678" }
        callbacks.onRechargeOtherRequested()
        waitFor("the recharge") { balance() == 0.0 }
        waitFor("the end of recharging") { !home.currentState.isRecharging }
    }
}
