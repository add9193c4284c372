package app.wallet.send

import android.app.Application
import android.telephony.TelephonyManager
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.core.os.bundleOf
import app.data.SmsRequestHandler
import app.ephone.navigation.routes.WalletSendMoneyRouteParam
import app.ephone.navigation.state.NavigationEvents
import app.ephone.navigation.state.NavigationStore
import app.ephone.sim_management.core.state.SimSubscriptionSwitcherStore
import app.ephone.testing.SettledMainLooper
import app.ephone.wallet.WalletFixture
import app.ephone.wallet.core.domain.models.ChildWalletAccount
import app.ephone.wallet.core.domain.models.ChildWalletAccountType
import app.ephone.wallet.core.domain.models.WalletAccount
import app.ephone.wallet.core.state.WalletEntityEvent
import app.ephone.wallet.core.state.WalletEntityStore
import app.wallet.result.InvalidAmount
import app.wallet.result.WalletAccountStore
import app.wallet.result.WalletSession
import app.wallet.store.AccountConfigStore
import app.wallet.store.WalletAccountRepository
import app.wallet.ui3.walletModule
import device.ussd.ShadowCarrierUssd
import java.util.Currency
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.compose.KoinContext
import org.koin.core.context.GlobalContext
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import app.wallet.result.WalletConfigRepository
import routes.WalletRoutes
import sendmoney.flow2.SendMoneyStore
import telecom.CarrierLine

// The wallet send-money page (/services/wallet/send-money) as the navigation host draws it (walletModule binds it under
// the route's name), opened with the parameter that the wallet home's send-money button pushes: the wallet's one
// send config is chosen at once, the recipient's number is typed, the amount is tapped on the pad, and the send runs
// the wallet's send goal through the USSD runner (UssdWalletServiceImpl), answered by the carrier stand-in's money
// menu; the sent transfer is recorded as the account's transaction and the page is left. An amount over the config's
// limit is refused before any USSD.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowCarrierUssd::class], qualifiers = "w411dp-h891dp")
class WalletSendMoneyPageTest {
    @get:Rule(order = -10)
    val settledLooper = SettledMainLooper()

    @get:Rule
    val compose = createEmptyComposeRule()

    private val line = CarrierLine()
    private val navigation = CopyOnWriteArrayList<NavigationEvents>()
    private val watching = CoroutineScope(Dispatchers.Default)
    // The entity store announces the recorded transfer to the session (looked up in Koin): the test waits for that.
    private val session = WalletFixture.Session()

    @Before
    fun setUp() = runBlocking {
        val sims = WalletFixture.loadedSims()
        line.start(
            module {
                // The wallet's configs come from the backend (stand-in).
                single<Retrofit> { Retrofit.Builder().baseUrl(line.backend.baseUrl()).addConverterFactory(GsonConverterFactory.create(get())).build() }
                single<WalletAccountRepository> { line.database.walletAccountRepository() }
                single<AccountConfigStore> { line.database.accountConfigStore() }
                single { sims }
                single { SimSubscriptionSwitcherStore(sims) }
                single { NavigationStore() }
                // The wallet's USSD (walletModule's UssdWalletServiceImpl) runs through the line's USSD runner.
                single<SmsRequestHandler> { line.runner }
            },
            walletModule,
            module { single<WalletSession> { session } },
        )
        // The wallet runs its USSD on the SIM it was linked on (subscription 1): that SIM is the line's.
        val telephony = line.context.getSystemService(TelephonyManager::class.java)
        shadowOf(telephony).setTelephonyManagerForSubscriptionId(WalletFixture.sim.subscriptionId, telephony)
        watching.launch(start = CoroutineStart.UNDISPATCHED) { GlobalContext.get().get<NavigationStore>().eventFlow.collect { navigation += it } }
        Unit
    }

    @After
    fun tearDown() {
        watching.cancel()
        line.stop()
    }

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    private fun recordedTransfers(): List<List<Any?>> =
        line.database.openHelper.readableDatabase.query("SELECT amount, walletAccount, ussdResponse FROM WalletTransaction").use { row ->
            buildList { while (row.moveToNext()) add(listOf(row.getFloat(0), row.getString(1), row.getString(2))) }
        }

    // The wallet's config as the app's refresh stores it from the backend (one place to send to, 5 to 500 ETB) and the SIM's
    // linked account, loaded into the wallet entity store as the app does at start; then the page, opened as the wallet
    // home's send button opens it, up to the amount step.
    private fun openAmountStep(): SendMoneyStore {
        val koin = GlobalContext.get()
        val child = ChildWalletAccount("ABEBE KEBEDE", "0911000000", Currency.getInstance("ETB"), 1000f, ChildWalletAccountType.MAIN, 0L)
        runBlocking {
            koin.get<WalletConfigRepository>().fetchConfigs()
            koin.get<WalletAccountStore>().addAccount(WalletAccount("account", "wallet", "icc-1", "1234", mapOf(child.phoneNumber to child)))
            val entities = koin.get<WalletEntityStore>()
            entities.dispatch(WalletEntityEvent.LoadRequested)
            withTimeout(10_000) { entities.state.first { it.wallets.isNotEmpty() && it.accounts.isNotEmpty() } }
        }
        val store = koin.get<SendMoneyStore>()

        val param = Json.encodeToString(WalletSendMoneyRouteParam.serializer(), WalletSendMoneyRouteParam(WalletFixture.wallet.id))
        val page = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        page.get().setContent { KoinContext { WalletRoutes.walletSendMoneyRoute.Content(bundleOf("route-data" to param)) } }

        // The one config to send to is chosen at once: the recipient step.
        compose.waitUntil(10_000) { shown("app.wallet.send_money.send_for") }
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("0922000000")
        compose.waitUntil(10_000) { store.currentState.accountNumber == "0922000000" }
        compose.onNodeWithText("app.continue").performClick()
        compose.waitUntil(10_000) { shown("app.wallet.send_money.enter_amount") }
        return store
    }

    // The pad builds the amount from the state that it last drew, which the store sets off the test's thread: each key
    // waits for the one before it to show.
    private fun SendMoneyStore.typeAmount(amount: String) = amount.indices.forEach { end ->
        compose.onNode(hasText(amount[end].toString()) and hasClickAction()).performClick()
        compose.waitUntil(10_000) { currentState.amount == amount.substring(0, end + 1) }
    }

    @Test
    fun theAmountIsSentThroughTheWalletsUssdAndRecorded() {
        ShadowCarrierUssd.setBankAccount("1234", 1000.0)
        ShadowCarrierUssd.addBankAccount("0922000000", "ALMAZ TESFAYE")
        val store = openAmountStep()

        store.typeAmount("50")
        compose.onNodeWithText("app.wallet.send_money.send_money").performClick()
        // The carrier answers on the main looper, which no Compose wait runs here: run it until the transfer is recorded
        // and announced.
        line.idleMainLooperUntil { recordedTransfers().isNotEmpty() && navigation.contains(NavigationEvents.PopRequested) && session.announced.get() == 1 }

        assertEquals(listOf("*847*1234*0922000000*50#"), ShadowCarrierUssd.getRequests())
        assertEquals(950.0, ShadowCarrierUssd.getBankBalance(), 0.001)
        assertEquals(
            listOf(listOf(50f, "account", "You have sent 50.00 ETB to ALMAZ TESFAYE. Your balance is 950.00 ETB")),
            recordedTransfers(),
        )
        assertEquals(null, store.currentState.failure)
    }

    @Test
    fun anAmountOverTheLimitIsRefusedBeforeAnyUssd() {
        ShadowCarrierUssd.setBankAccount("1234", 1000.0)
        ShadowCarrierUssd.addBankAccount("0922000000", "ALMAZ TESFAYE")
        val store = openAmountStep()

        store.typeAmount("600")
        compose.onNodeWithText("app.wallet.send_money.send_money").performClick()
        compose.waitUntil(10_000) { store.currentState.failure == InvalidAmount && shown("app.common.error.amount_not_valid") }

        assertEquals(emptyList<String>(), ShadowCarrierUssd.getRequests())
        assertEquals(1000.0, ShadowCarrierUssd.getBankBalance(), 0.001)
        assertEquals(emptyList<List<Any?>>(), recordedTransfers())
    }
}
