package app.airtime.ui

import android.telephony.TelephonyManager
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material.Text
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import app.data.SmsRequestHandler
import app.ephone.banking.BankFixture
import app.ephone.feature.account.state.account.AccountStore
import app.ephone.feature.account.state.account.AccountStoreEventHandler
import app.ephone.feature.account.state.account.startTestFirebase
import app.ephone.features.telecom.fetch_phone_number.domain.usecases.FetchPhoneNumber
import app.ephone.features.telecom.fetch_phone_number.state.FetchPhoneNumberEffect
import app.ephone.features.telecom.fetch_phone_number.state.FetchPhoneNumberStore
import app.ephone.libs.permission.state.PermissionStore
import app.ephone.navigation.routes.WalletBuyAirtimeRouteParam
import app.ephone.navigation.state.NavigationStore
import app.ephone.sim_management.core.state.SimSubscriptionSwitcherStore
import app.ephone.testing.SettledMainLooper
import app.ephone.wallet.WalletFixture
import app.ephone.wallet.core.domain.models.ChildWalletAccount
import app.ephone.wallet.core.domain.models.ChildWalletAccountType
import app.ephone.wallet.core.domain.models.WalletAccount
import app.ephone.wallet.core.state.WalletEntityEvent
import app.ephone.wallet.core.state.WalletEntityStore
import app.sync.remote.RemoteSyncer
import app.wallet.result.AmountOutOfRange
import app.wallet.result.WalletAccountStore
import app.wallet.result.WalletSession
import app.wallet.store.AccountConfigStore
import app.wallet.store.WalletAccountRepository
import app.wallet.ui3.NavigateToWalletActionSuccess
import app.wallet.ui3.walletModule
import app.wallet.ui3.walletScreensModule
import com.google.firebase.appcheck.FirebaseAppCheck
import com.google.firebase.messaging.FirebaseMessaging
import device.ussd.ShadowCarrierUssd
import java.util.Currency
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import navigation.ComposableRoute
import navigation.NavDestination
import navigation.of
import navigation2.NavHostComponent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.compose.KoinContext
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import app.wallet.result.WalletConfigRepository
import routes.HomePageRoute
import routes.WalletRoutes
import telecom.CarrierLine
import viewmodel.WalletBuyAirtimeViewModel

// The wallet's buy-airtime page (/services/wallet/buy-airtime, walletScreensModule's route) drawn by the nav host
// when the wallet home's buy-airtime button pushes it with the wallet's id: the page asks for the wallet's config; an
// amount typed on the for-self tab and continued, then a number and an amount typed on the others tab and sent, each
// runs the wallet's airtime goal through the USSD runner (UssdWalletServiceImpl), answered by the carrier stand-in from
// the wallet's account (*848), and is recorded as the account's airtime transaction. An amount out of the config's range is refused
// before any USSD. The wallet action success route (the wallet action processor's onNavigateToSuccess) shows the
// carrier's answer.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, shadows = [ShadowCarrierUssd::class], qualifiers = "w411dp-h891dp")
class WalletBuyAirtimePageTest {
    // Outermost: runs what Compose left on the main looper once the test is done (see SettledMainLooper).
    @get:Rule(order = -10)
    val settledLooper = SettledMainLooper()

    @get:Rule
    val compose = createEmptyComposeRule()

    private val line = CarrierLine()

    @Before
    fun setUp() = runBlocking {
        startTestFirebase(line.context)
        val sims = WalletFixture.loadedSims()
        // The page's controller takes the phone-number store, which the purchases here do not use (the SIM's own
        // number is known): its server and account parts are not there.
        val fetchPhoneNumber = FetchPhoneNumberStore(
            FetchPhoneNumberEffect(
                sims,
                PermissionStore,
                BankFixture.unused<RemoteSyncer>(),
                FetchPhoneNumber(line.runner, line.telecom),
                AccountStore(AccountStoreEventHandler(line.context, BankFixture.unused(), BankFixture.unused(), FirebaseAppCheck.getInstance(), FirebaseMessaging.getInstance())),
                line.context,
            )
        )
        line.start(
            module {
                // The wallet's configs come from the backend (stand-in).
                single<Retrofit> { Retrofit.Builder().baseUrl(line.backend.baseUrl()).addConverterFactory(GsonConverterFactory.create(get())).build() }
                single<WalletAccountRepository> { line.database.walletAccountRepository() }
                single<AccountConfigStore> { line.database.accountConfigStore() }
                single { sims }
                single { SimSubscriptionSwitcherStore(sims) }
                single { NavigationStore() }
                single { fetchPhoneNumber }
                // The wallet's USSD (walletModule's UssdWalletServiceImpl) runs through the line's USSD runner.
                single<SmsRequestHandler> { line.runner }
                // The home page is not in this test: a plain page stands at the start route.
                single<ComposableRoute>(named(HomePageRoute.route.name)) { ComposableRoute.of { Text("home") } }
            },
            walletModule,
            walletScreensModule,
            module { single<WalletSession> { session } },
        )
        // The wallet runs its USSD on the SIM it was linked on (subscription 1): that SIM is the line's.
        val telephony = line.context.getSystemService(TelephonyManager::class.java)
        shadowOf(telephony).setTelephonyManagerForSubscriptionId(WalletFixture.sim.subscriptionId, telephony)
        Unit
    }

    // The entity store announces each recorded purchase to the session (looked up in Koin): the test waits for that.
    private val session = WalletFixture.Session()

    @After
    fun tearDown() = line.stop()

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    private fun recordedAirtime(): List<List<Any?>> =
        line.database.openHelper.readableDatabase.query("SELECT amount, walletAccount, type FROM WalletTransaction").use { row ->
            buildList { while (row.moveToNext()) add(listOf(row.getFloat(0), row.getString(1), row.getString(2))) }
        }

    // The wallet's config as the app's refresh stores it from the backend (airtime of 5 to 100 ETB) and the SIM's linked
    // account, loaded into the wallet entity store as the app does at start; the app's navigation host; then the page, pushed as the wallet home's buy-airtime
    // button pushes it, up to its for-self amount field.
    private fun openBuyAirtime(): WalletBuyAirtimeViewModel {
        val koin = GlobalContext.get()
        val child = ChildWalletAccount("ABEBE KEBEDE", "0911000000", Currency.getInstance("ETB"), 1000f, ChildWalletAccountType.MAIN, 0L)
        runBlocking {
            koin.get<WalletConfigRepository>().fetchConfigs()
            koin.get<WalletAccountStore>().addAccount(WalletAccount("account", "wallet", "icc-1", "1234", mapOf(child.phoneNumber to child)))
            val entities = koin.get<WalletEntityStore>()
            entities.dispatch(WalletEntityEvent.LoadRequested)
            withTimeout(10_000) { entities.state.first { it.wallets.isNotEmpty() && it.accounts.isNotEmpty() } }
        }
        val page = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        page.get().setContent { KoinContext { NavHostComponent() } }
        compose.waitUntil(10_000) { shown("home") }

        NavigationStore.push(NavDestination.RouteDestination(WalletRoutes.walletBuyAirtimeRoute, WalletBuyAirtimeRouteParam(WalletFixture.wallet.id)))
        val store = koin.get<WalletBuyAirtimeViewModel>()
        compose.waitUntil(10_000) { shown("app.airtime.enter_amount") && store.currentState.selfPhoneNumber == "0911000000" }
        return store
    }

    @Test
    fun airtimeTypedOnThePageIsBoughtForSelfAndForATypedNumberThroughTheWalletsUssd() {
        ShadowCarrierUssd.setBankAccount("1234", 100.0)
        val store = openBuyAirtime()

        compose.onNode(hasSetTextAction() and hasText("app.airtime.enter_amount")).performTextReplacement("10")
        compose.waitUntil(10_000) { store.currentState.amount == "10" }
        compose.onNodeWithText("app.continue").performClick()
        // The carrier answers on the main looper: run it until the purchase is recorded.
        line.idleMainLooperUntil { recordedAirtime().size == 1 && !store.currentState.isBuying }
        assertEquals(listOf("*848*1234*0911000000*10#"), ShadowCarrierUssd.getRequests())
        assertEquals(true, store.currentState.successful)

        // The others tab: the number and the amount typed, then send.
        compose.onNodeWithText("app.wallet.buy_airtime.others").performClick()
        compose.waitUntil(10_000) { shown("app.phone_number") }
        compose.onNode(hasSetTextAction() and hasText("app.phone_number")).performTextReplacement("0922000000")
        compose.onNode(hasSetTextAction() and hasText("app.wallet.send_money.enter_amount")).performTextReplacement("20")
        compose.waitUntil(10_000) { store.currentState.otherPhoneNumber == "0922000000" && store.currentState.amount == "20" }
        compose.onNodeWithText("app.send").performClick()
        line.idleMainLooperUntil { recordedAirtime().size == 2 && !store.currentState.isBuying && session.announced.get() == 2 }

        assertEquals(listOf("*848*1234*0911000000*10#", "*848*1234*0922000000*20#"), ShadowCarrierUssd.getRequests())
        assertEquals(70.0, ShadowCarrierUssd.getBankBalance(), 0.001)
        assertEquals(listOf(listOf(10f, "account", "AIRTIME"), listOf(20f, "account", "AIRTIME")), recordedAirtime().sortedBy { it[0] as Float })
        assertEquals(null, store.currentState.othersSendFailure)
    }

    @Test
    fun anAmountOutOfTheConfigsRangeIsRefusedBeforeAnyUssd() {
        ShadowCarrierUssd.setBankAccount("1234", 1000.0)
        val store = openBuyAirtime()

        compose.onNode(hasSetTextAction() and hasText("app.airtime.enter_amount")).performTextReplacement("500")
        compose.waitUntil(10_000) { store.currentState.amount == "500" }
        compose.onNodeWithText("app.continue").performClick()
        compose.waitUntil(10_000) { store.currentState.selfSendFailure == AmountOutOfRange }

        assertEquals(emptyList<String>(), ShadowCarrierUssd.getRequests())
        assertEquals(emptyList<List<Any?>>(), recordedAirtime())
    }

    // The success route as the wallet action processor opens it once an action's USSD has answered: the answer and the
    // values read from it are shown.
    @Test
    fun theSuccessPageShowsTheCarriersAnswer() {
        val page = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        page.get().setContent { KoinContext { NavHostComponent() } }
        compose.waitUntil(10_000) { shown("home") }

        NavigateToWalletActionSuccess("You have sent 10 Birr to 0911000000", mapOf("amount" to "10"))
        compose.waitUntil(10_000) { shown("app.success") }
        compose.waitUntil(10_000) { compose.onAllNodesWithText("You have sent 10 Birr to 0911000000", substring = true).fetchSemanticsNodes().isNotEmpty() }
    }
}
