package app.wallet.ui3

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.room.Room
import app.ephone.libs.localization.state.LocalizationEffect
import app.ephone.libs.localization.state.LocalizationStore
import app.ephone.navigation.routes.WalletBuyAirtimeRouteParam
import app.ephone.navigation.routes.WalletSendMoneyRouteParam
import app.ephone.navigation.state.NavigationEvents
import app.ephone.navigation.state.NavigationStore
import app.ephone.testing.NoTranslations
import app.ephone.testing.appGson
import app.ephone.testing.SettledMainLooper
import app.ephone.wallet.WalletFixture
import app.ephone.wallet.core.domain.models.ChildWalletAccount
import app.ephone.wallet.core.domain.models.ChildWalletAccountType
import app.ephone.wallet.core.domain.models.WalletAccount
import app.ephone.wallet.core.domain.models.WalletConfig
import app.ephone.wallet.core.domain.models.WalletSendMoneyConfig
import app.ephone.wallet.core.state.WalletEvents
import app.ephone.wallet.infrastructure.models.api.WalletConfigAPIModel
import app.ussd.UssdGraph
import app.wallet.analytics.WalletSettingsStore
import app.wallet.result.WalletAccountStore
import app.wallet.result.WalletPreferences
import app.wallet.result.WalletRemoteApi
import app.wallet.result.WalletSession
import app.wallet.setting.toConfigEntity
import app.wallet.store.AccountConfigStore
import app.wallet.store.WalletConfigSource
import app.ephone.wallet.infrastructure.datasources.WalletConfigRemote
import backend.EPhoneBackend
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import com.jalvelio.ephone.external.database.EPhoneDatabase
import d9.UssdSessionGateway
import java.io.IOException
import java.lang.reflect.Proxy
import java.util.Currency
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.first
import optional.Empty
import optional.Optional
import result.Result
import navigation.NavDestination
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.compose.KoinContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.qualifier
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import routes.WalletRoutes

// The wallet home (/services/wallet) as the navigation host draws it (WalletRoutes.walletRoute.Content looks the page up
// in walletModule by the route's name): opening it tells the wallet store Opened, which reads the wallet config and the
// linked account from the database, and the wallet the carrier's SIM chose (saved in the wallet settings, as the wallet
// selector saves it); the SIM's account makes the wallet's home, whose balance card hides the balance
// until the eye is tapped, then shows the balance and the holder's name as the database has them; a wallet that sends
// to others shows the send-money button, which pushes the send-money page. The live config fetch stands offline (the
// stored config stays), but where it reaches the backend (stand-in), whose config replaces the stored one.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WalletHomePageTest {
    // Outermost: runs what Compose left on the main looper once the test is done (see SettledMainLooper).
    @get:Rule(order = -10)
    val settledLooper = SettledMainLooper()

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var database: EPhoneDatabase

    // Each config refresh checks the USSD session, then fetches the live configs: the test waits for both counts to
    // meet before it stops Koin (the refresh looks the gateway up in Koin).
    private val checks = AtomicInteger()
    private val fetches = AtomicInteger()
    private var backend: EPhoneBackend? = null

    // The wallet's USSD answers at the WalletRemoteApi port: linking's balance lookup reads the holder's name and balance,
    // a PIN change at the wallet keeps the new PIN; no other request may come.
    private var walletPin = "1234"
    private val wallets = Proxy.newProxyInstance(WalletRemoteApi::class.java.classLoader, arrayOf(WalletRemoteApi::class.java)) { _, method, args ->
        when (method.name) {
            "setPin" -> Result.Success(Unit).also { check(args[1] == walletPin); walletPin = args[2] as String }
            else -> {
                check(method.name == "createChildAccount") { "unexpected call ${method.name}" }
                Result.Success((args[2] as ChildWalletAccount).copy(accountName = "ABEBE KEBEDE", balance = 250f))
            }
        }
    } as WalletRemoteApi

    // The entity store announces each account it stores or removes to the session (looked up in Koin): a test that
    // changes the account waits for that before Koin stops.
    private val session = WalletFixture.Session()

    @Before
    fun setUp() = runBlocking {
        stopKoin()
        database = Room.inMemoryDatabaseBuilder(app, EPhoneDatabase::class.java).allowMainThreadQueries().build()
        WalletFixture.startWalletModule(
            app, database,
            module {
                single { appGson() }
                single { NavigationStore() }
                single { LocalizationStore(LocalizationEffect(NoTranslations)) }
                single<UssdSessionGateway> {
                    object : UssdSessionGateway {
                        override suspend fun requestUssdResponse(graphId: String): Optional<UssdGraph> = Empty
                        override suspend fun checkSessionState() { checks.incrementAndGet() }
                        override suspend fun refresh() {}
                    }
                }
                single<WalletConfigSource>(qualifier("remote")) {
                    object : WalletConfigSource {
                        override suspend fun getWalletConfig(): List<WalletConfigAPIModel> {
                            fetches.incrementAndGet()
                            val live = backend ?: throw IOException("offline")
                            return Retrofit.Builder().baseUrl(live.baseUrl()).client(OkHttpClient()).addConverterFactory(GsonConverterFactory.create(appGson()))
                                .build().create(WalletConfigRemote::class.java).getWalletConfig()
                        }
                    }
                }
                single<WalletRemoteApi> { wallets }
                single<WalletSession> { session }
            },
        )
    }

    @After
    fun tearDown() {
        val koin = GlobalContext.get()
        val home = koin.get<WalletSettingsStore>()
        // Leaving the wallet ends the listeners that Opened started; then the refreshes already asked for finish.
        home.dispatch(WalletEvents.CloseChangeListeners)
        runBlocking {
            withTimeout(10_000) {
                while (checks.get() < 2 || fetches.get() < checks.get() || home.currentState.isRefreshing) delay(10)
            }
            // The wallet settings are the app's process-wide DataStore: the carrier's choice goes again.
            koin.get<WalletPreferences>().removeValue(WalletFixture.sim.operatorId)
        }
        stopKoin()
        backend?.close()
    }

    private fun shown(text: String) = compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

    // The wallet route drawn over [wallet]'s config and the SIM's linked account, up to the home's balance card (without
    // an account, up to the link page).
    private fun openHome(wallet: WalletConfig = WalletFixture.wallet, linked: Boolean = true): ActivityController<ComponentActivity> {
        val koin = GlobalContext.get()
        val child = ChildWalletAccount("ABEBE KEBEDE", "0911000000", Currency.getInstance("ETB"), 1250.5f, ChildWalletAccountType.MAIN, 0L)
        runBlocking {
            // The wallet's config and the linked account of the SIM (icc-1) as the database holds them.
            koin.get<AccountConfigStore>().saveEntries(wallet.toConfigEntity())
            // The SIM's carrier chose this wallet (the selector's SetUserPreferredWallet saves it so).
            koin.get<WalletPreferences>().saveValue(WalletFixture.sim.operatorId, wallet.id)
            if (linked) koin.get<WalletAccountStore>().addAccount(WalletAccount("account", "wallet", "icc-1", "1234", mapOf(child.phoneNumber to child)))
        }

        val page = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        page.get().setContent { KoinContext { WalletRoutes.walletRoute.Content(null) } }
        compose.waitUntil(10_000) { if (linked) shown("ABEBE KEBEDE") && shown("****.**") else shown("app.wallet.setup") }
        return page
    }

    // Linking as the user does it: with no account for the SIM the wallet opens on its link page; the PIN typed and
    // Continue tapped, the wallet's balance lookup names the holder, the account is saved for the SIM and the home
    // shows it.
    @Test
    fun aPinTypedOnTheLinkPageLinksTheWallet() {
        val page = openHome(linked = false)
        compose.onNode(hasSetTextAction() and hasText("app.wallet.pin")).performTextInput("1234")
        compose.onNodeWithText("app.continue").performClick()
        compose.waitUntil(10_000) { shown("ABEBE KEBEDE") && shown("****.**") }
        val linked = savedAccounts().single()
        assertEquals(listOf("wallet", "icc-1", "1234"), listOf(linked.configId, linked.simId, linked.pin))
        compose.waitUntil(10_000) { session.announced.get() == 1 }
        page.pause().stop().destroy()
    }

    // The database holds an older version of the wallet's config: the page's refresh replaces it with the backend's.
    @Test
    fun theWalletRouteOpensTheHomeWithTheLinkedWalletsBalance() {
        backend = EPhoneBackend.start()
        val page = openHome(WalletFixture.wallet.copy(name = "Old Wallet"))
        compose.waitUntil(10_000) { GlobalContext.get().get<AccountConfigStore>().getSnapshot().map { it.name } == listOf("Wallet") }
        compose.onNodeWithContentDescription("Hide/unHide balance").performClick()
        compose.waitUntil(10_000) { shown("1,250.5") && shown("0911000000") }
        page.pause().stop().destroy()
    }

    // A wallet that sends to other wallets shows the send-money button on its home; tapping it asks the navigation
    // store to open the send-money page of this wallet (SendMoneyClick).
    @Test
    fun tappingSendMoneyOpensTheWalletsSendMoneyPage() {
        val requests = CopyOnWriteArrayList<NavigationEvents>()
        val watching = CoroutineScope(Dispatchers.Default).launch(start = CoroutineStart.UNDISPATCHED) {
            GlobalContext.get().get<NavigationStore>().eventFlow.collect { requests += it }
        }
        val sendTo = WalletSendMoneyConfig("send", "Wallet", null, null, "wallet-send::send", "wallet-send::name", null, false)
        val page = openHome(WalletFixture.wallet.copy(sendMoneyConfigs = listOf(sendTo)))

        // The button fades in with the home.
        compose.waitUntil(10_000) { compose.onAllNodesWithContentDescription("Send to others").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription("Send to others").performClick()
        fun sendMoney() = requests.filterIsInstance<NavigationEvents.PushRequested>().map { it.command }
            .filterIsInstance<NavDestination.RouteDestination<*>>().filter { it.route == WalletRoutes.walletSendMoneyRoute }
        compose.waitUntil(10_000) { sendMoney().isNotEmpty() }
        assertEquals(WalletSendMoneyRouteParam("wallet"), sendMoney().single().param)
        watching.cancel()
        page.pause().stop().destroy()
    }

    // The home's action row: buy airtime asks the navigation store to open the buy-airtime page of this wallet.
    @Test
    fun tappingBuyAirtimeOpensTheWalletsBuyAirtimePage() {
        val requests = CopyOnWriteArrayList<NavigationEvents>()
        val watching = CoroutineScope(Dispatchers.Default).launch(start = CoroutineStart.UNDISPATCHED) {
            GlobalContext.get().get<NavigationStore>().eventFlow.collect { requests += it }
        }
        val page = openHome()

        compose.onNodeWithText("app.wallet.buy_airtime").performClick()
        fun buyAirtime() = requests.filterIsInstance<NavigationEvents.PushRequested>().map { it.command }
            .filterIsInstance<NavDestination.RouteDestination<*>>().filter { it.route == WalletRoutes.walletBuyAirtimeRoute }
        compose.waitUntil(10_000) { buyAirtime().isNotEmpty() }
        assertEquals(WalletBuyAirtimeRouteParam("wallet"), buyAirtime().single().param)
        watching.cancel()
        page.pause().stop().destroy()
    }

    // The top bar's menu button (an icon without a label): the rightmost clickable of the top row.
    private fun openMenu() {
        val clickables = compose.onAllNodes(hasClickAction())
        val nodes = clickables.fetchSemanticsNodes()
        val topRow = nodes.filter { it.boundsInRoot.top < nodes.minOf { n -> n.boundsInRoot.bottom } }
        clickables[nodes.indexOf(topRow.maxBy { it.boundsInRoot.right })].performClick()
    }

    private fun savedAccounts() = runBlocking { GlobalContext.get().get<WalletAccountStore>().observeAccounts().first() }

    // The menu of a linked home: change PIN with "only in ePhone" checked keeps the new PIN for the account; the dialog
    // closes once it is saved.
    @Test
    fun changingThePinFromTheMenuSavesTheNewPin() = changingThePinFromTheMenuSavesTheNewPin(onlyEPhone = true)

    private fun changingThePinFromTheMenuSavesTheNewPin(onlyEPhone: Boolean) {
        val page = openHome()
        openMenu()
        compose.onNodeWithText("app.wallet.change_pin").performClick()
        compose.waitUntil(10_000) { shown("app.wallet.change_pin.title") }
        compose.onNode(hasSetTextAction() and hasText("app.wallet.change_pin.current_pin")).performTextInput("1234")
        compose.onNode(hasSetTextAction() and hasText("app.wallet.change_pin.new_pin")).performTextInput("4321")
        if (onlyEPhone) compose.onNodeWithText("app.wallet.change_pin.ephone_only").performClick()
        compose.onNodeWithText("app.wallet.change_pin").performClick()
        compose.waitUntil(10_000) { !shown("app.wallet.change_pin.title") }
        compose.waitUntil(10_000) { savedAccounts().single().pin == "4321" && session.announced.get() == 1 }
        page.pause().stop().destroy()
    }

    // Without it, the wallet's change-PIN USSD runs from the kept PIN, and the account keeps the wallet's new PIN.
    @Test
    fun changingThePinAtTheWalletKeepsTheWalletsNewPin() {
        changingThePinFromTheMenuSavesTheNewPin(onlyEPhone = false)
        assertEquals("4321", walletPin)
    }

    // Unlink from the menu, confirmed: the account goes from the database and the home's balance card with it.
    @Test
    fun unlinkingFromTheMenuRemovesTheAccount() {
        val page = openHome()
        openMenu()
        compose.onNodeWithText("app.wallet.unlink").performClick()
        compose.waitUntil(10_000) { shown("app.wallet.confirm_unlink.title") }
        compose.onNodeWithText("app.wallet.unlink").performClick()
        compose.waitUntil(10_000) { !shown("ABEBE KEBEDE") }
        runBlocking { withTimeout(10_000) { GlobalContext.get().get<WalletAccountStore>().observeAccounts().first { it.isEmpty() } } }
        compose.waitUntil(10_000) { session.announced.get() == 1 }
        page.pause().stop().destroy()
    }
}
