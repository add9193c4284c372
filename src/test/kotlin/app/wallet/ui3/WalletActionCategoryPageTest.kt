package app.wallet.ui3

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.os.bundleOf
import androidx.room.Room
import app.ephone.libs.localization.state.LocalizationEffect
import app.ephone.libs.localization.state.LocalizationStore
import app.ephone.navigation.routes.WalletActionCategoryRouteParam
import app.ephone.navigation.state.NavigationEvents
import app.ephone.navigation.state.NavigationStore
import app.ephone.testing.NoTranslations
import app.ephone.testing.SettledMainLooper
import app.ephone.wallet.WalletFixture
import app.ephone.wallet.core.domain.models.WalletAction
import app.ephone.wallet.core.state.action.WalletActionEvents
import app.wallet.result.WalletRemoteApi
import app.wallet.result.WalletSession
import com.google.gson.Gson
import com.jalvelio.ephone.external.database.EPhoneDatabase
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import navigation.NavDestination
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.compose.KoinContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import routes.WalletRoutes
import android.provider.Settings
import app.ephone.navigation.routes.PasscodeRoutes
import app.ephone.navigation.routes.WalletActionSuccessPageRouteParam
import app.ephone.wallet.core.domain.models.ChildWalletAccount
import app.ephone.wallet.core.domain.models.ChildWalletAccountType
import app.ephone.wallet.core.domain.models.WalletAccount
import app.ephone.wallet.core.state.WalletEntityEvent
import app.ephone.wallet.core.state.WalletEntityStore
import app.ussd.UssdGraph
import app.ussd.UssdLink
import app.ussd.model.BaseGoal
import app.ussd.model.UssdGoal
import app.wallet.result.WalletAccountStore
import app.wallet.result.WalletActionResult
import app.wallet.setting.toConfigEntity
import app.wallet.store.AccountConfigStore
import d9.UssdSessionGateway
import java.lang.reflect.Proxy
import java.util.Currency
import optional.Loaded
import optional.Optional
import org.junit.Assert.assertEquals
import org.robolectric.android.controller.ActivityController
import result.Result
import walletaction.WalletActionStore

// The wallet action-category page (/services/wallet/category) as the navigation host draws it (walletModule binds it
// under the route's name): opened on a wallet's category, it lists that category's actions from the wallet action
// store; tapping a sub-category asks the navigation store to open the category page on it (WalletActionHandler).
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WalletActionCategoryPageTest {
    @get:Rule(order = -10)
    val settledLooper = SettledMainLooper()

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var database: EPhoneDatabase
    private val navigation = NavigationStore()
    private val requests = CopyOnWriteArrayList<NavigationEvents>()
    private val watching = CoroutineScope(Dispatchers.Unconfined)

    // The wallet's menu: dial *807#, the "statement" goal asks for nothing.
    private val graph = UssdGraph(
        id = "wallet", name = "Wallet", description = "", active = true,
        baseNode = BaseGoal("base", "807"),
        nodes = listOf(UssdGoal("statement", "statement", emptyList(), completeToResult = true, supportsDirectRun = true)),
        helperNodes = emptyList(),
        links = listOf(UssdLink("l1", "", "base", "statement", null)),
        supportsDirectRun = true,
    )
    private val gateway = object : UssdSessionGateway {
        override suspend fun requestUssdResponse(graphId: String): Optional<UssdGraph> = Loaded(graph)
        override suspend fun checkSessionState() {}
        override suspend fun refresh() {}
    }

    // The wallet's USSD: the action answers with its message.
    private val executed = CopyOnWriteArrayList<List<Any?>>()
    // The entity store announces the recorded transaction to the session; the test waits for that before Koin stops.
    private val session = WalletFixture.Session()
    private val wallet = Proxy.newProxyInstance(WalletRemoteApi::class.java.classLoader, arrayOf(WalletRemoteApi::class.java)) { _, method, args ->
        check(method.name == "executeAction") { "unexpected call ${method.name}" }
        executed += listOf(args[0], args[1])
        Result.Success(WalletActionResult("statement", "session-1", "Your balance is 1000 ETB", emptyMap()))
    } as WalletRemoteApi

    @Before
    fun setUp() {
        stopKoin()
        database = Room.inMemoryDatabaseBuilder(app, EPhoneDatabase::class.java).allowMainThreadQueries().build()
        runBlocking { WalletFixture.startWalletModule(
            app, database,
            module {
                single { Gson() }
                single { navigation }
                single { LocalizationStore(LocalizationEffect(NoTranslations)) }
                single<UssdSessionGateway> { gateway }
                single<WalletRemoteApi> { wallet }
                single<WalletSession> { session }
            },
        ) }
        watching.launch { navigation.eventFlow.collect { requests += it } }
    }

    @After
    fun tearDown() {
        watching.cancel()
        stopKoin()
    }

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    private val airtime = WalletAction.Action("airtime", "Buy airtime", "", null, "wallet::airtime", "payments")
    private val water = WalletAction.Action("water", "Water bill", "", null, "wallet::water", "bills")
    private val bills = WalletAction.Category("bills", "Pay bills", "", null, "payments", listOf(water))
    private val other = WalletAction.Action("statement", "Mini statement", "", null, "wallet::statement", "more_actions")

    // The wallet's actions in the action store, and the category page drawn on [category] of the wallet's account.
    private fun openCategory(category: String): ActivityController<ComponentActivity> {
        val actions = GlobalContext.get().get<WalletActionStore>()
        runBlocking {
            withTimeout(10_000) {
                actions.dispatch(WalletActionEvents.Loaded(mapOf("wallet" to listOf(
                    WalletAction.Category("payments", "Payments", "", null, null, listOf(airtime, bills)),
                    WalletAction.Category("more_actions", "More", "", null, null, listOf(other)),
                ))))
                actions.getStateFlow().first { it.actions.isNotEmpty() }
            }
        }
        val param = Json.encodeToString(WalletActionCategoryRouteParam.serializer(), WalletActionCategoryRouteParam("wallet", "account", category))
        val page = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        page.get().setContent { KoinContext { WalletRoutes.walletActionCategoryRoute.Content(bundleOf("route-data" to param)) } }
        return page
    }

    private fun pushed() = requests.filterIsInstance<NavigationEvents.PushRequested>().map { it.command }.filterIsInstance<NavDestination.RouteDestination<*>>()

    @Test
    fun theCategoryPageListsTheCategorysActionsAndOpensASubCategory() {
        val page = openCategory("payments")
        compose.waitUntil(10_000) { shown("Buy airtime") && shown("Pay bills") }
        check(!shown("Mini statement"))

        compose.onNodeWithText("Pay bills").performClick()
        compose.waitUntil(10_000) { requests.any { it is NavigationEvents.PushRequested } }
        val opened = pushed().single()
        check(opened.route == WalletRoutes.walletActionCategoryRoute) { "pushed ${opened.route}" }
        check((opened.param as WalletActionCategoryRouteParam).category == "bills") { "pushed ${opened.param}" }
        page.pause().stop().destroy()
    }

    // Tapping an action that asks for nothing: the lock page is passed, the wallet runs the action's goal with the
    // account's PIN, and the success page opens on the wallet's answer.
    @Test
    fun tappingAnActionRunsItAndOpensTheSuccessPage() {
        val koin = GlobalContext.get()
        val child = ChildWalletAccount("ABEBE KEBEDE", "0911000000", Currency.getInstance("ETB"), 1000f, ChildWalletAccountType.MAIN, 0L)
        runBlocking {
            koin.get<AccountConfigStore>().saveEntries(WalletFixture.wallet.toConfigEntity())
            koin.get<WalletAccountStore>().addAccount(WalletAccount("account", "wallet", "icc-1", "1234", mapOf(child.phoneNumber to child)))
            val entities = koin.get<WalletEntityStore>()
            entities.dispatch(WalletEntityEvent.LoadRequested)
            withTimeout(10_000) { entities.state.first { it.wallets.isNotEmpty() && it.accounts.isNotEmpty() } }
        }
        // The lock page is opened for the device's ANDROID_ID, which Robolectric leaves unset.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        val page = openCategory("more_actions")
        compose.waitUntil(10_000) { shown("Mini statement") }

        compose.onNodeWithText("Mini statement").performClick()
        // The gate listens for the lock page's result once it has pushed it (the store's own collector and the test's
        // watch are the first two listeners).
        compose.waitUntil(10_000) { pushed().any { it.route == PasscodeRoutes.lockPageRoute } && (navigation.eventFlow as MutableSharedFlow<*>).subscriptionCount.value > 2 }
        navigation.dispatch(NavigationEvents.Finished(PasscodeRoutes.PasscodeStatus.PasscodeVerified))
        compose.waitUntil(10_000) { pushed().any { it.route == WalletRoutes.walletActionSuccessPageRoute } }
        assertEquals(listOf(listOf("1234", other)), executed)
        val success = pushed().single { it.route == WalletRoutes.walletActionSuccessPageRoute }
        assertEquals(WalletActionSuccessPageRouteParam("Your balance is 1000 ETB", emptyMap()), success.param)
        compose.waitUntil(10_000) { session.announced.get() == 1 }
        page.pause().stop().destroy()
    }
}
