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
import app.ephone.banking.BankFixture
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
                single<WalletRemoteApi> { BankFixture.unused() }
                single<WalletSession> { WalletFixture.Session() }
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

    @Test
    fun theCategoryPageListsTheCategorysActionsAndOpensASubCategory() {
        val actions = GlobalContext.get().get<WalletActionStore>()
        val airtime = WalletAction.Action("airtime", "Buy airtime", "", null, "wallet::airtime", "payments")
        val water = WalletAction.Action("water", "Water bill", "", null, "wallet::water", "bills")
        val bills = WalletAction.Category("bills", "Pay bills", "", null, "payments", listOf(water))
        val other = WalletAction.Action("statement", "Mini statement", "", null, "wallet::statement", "more_actions")
        runBlocking {
            withTimeout(10_000) {
                actions.dispatch(WalletActionEvents.Loaded(mapOf("wallet" to listOf(
                    WalletAction.Category("payments", "Payments", "", null, null, listOf(airtime, bills)),
                    WalletAction.Category("more_actions", "More", "", null, null, listOf(other)),
                ))))
                actions.getStateFlow().first { it.actions.isNotEmpty() }
            }
        }

        val param = Json.encodeToString(WalletActionCategoryRouteParam.serializer(), WalletActionCategoryRouteParam("wallet", "account", "payments"))
        val page = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        page.get().setContent { KoinContext { WalletRoutes.walletActionCategoryRoute.Content(bundleOf("route-data" to param)) } }
        compose.waitUntil(10_000) { shown("Buy airtime") && shown("Pay bills") }
        check(!shown("Mini statement"))

        compose.onNodeWithText("Pay bills").performClick()
        compose.waitUntil(10_000) { requests.any { it is NavigationEvents.PushRequested } }
        val opened = requests.filterIsInstance<NavigationEvents.PushRequested>().single().command as NavDestination.RouteDestination<*>
        check(opened.route == WalletRoutes.walletActionCategoryRoute) { "pushed ${opened.route}" }
        check((opened.param as WalletActionCategoryRouteParam).category == "bills") { "pushed ${opened.param}" }
        page.pause().stop().destroy()
    }
}
