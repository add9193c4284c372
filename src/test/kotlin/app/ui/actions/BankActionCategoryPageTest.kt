package app.ui.actions

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.core.os.bundleOf
import androidx.room.Room
import app.bank.ussd.BankTransferService
import app.ephone.banking.BankFixture
import app.ephone.banking.core.domain.models.BankAction
import app.ephone.banking.core.state.action.BankActionEvents
import app.ephone.libs.localization.state.LocalizationEffect
import app.ephone.libs.localization.state.LocalizationStore
import app.ephone.navigation.routes.BankActionCategoryRouteParam
import app.ephone.navigation.state.NavigationStore
import app.ephone.testing.NoTranslations
import app.ephone.testing.SettledMainLooper
import bankaction.BankActionStore
import com.google.gson.Gson
import com.jalvelio.ephone.external.database.EPhoneDatabase
import d9.UssdSessionGateway
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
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
import routes.BankRoutes
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.bank.ussd.BankAccountRepository
import app.bank.ussd.BankActionResult
import app.ephone.banking.core.domain.models.BankAccount
import app.ephone.banking.core.domain.models.ChildBankAccount
import app.ephone.banking.core.domain.models.ChildBankAccountType
import app.ephone.banking.core.state.BankEntityEvent
import app.ephone.banking.core.state.BankEntityStore
import app.ephone.navigation.routes.BankActionSuccessPageRouteParam
import app.ephone.navigation.state.NavigationEvents
import app.ussd.UssdGraph
import app.ussd.UssdLink
import app.ussd.model.BaseGoal
import app.ussd.model.UssdGoal
import banking.adapters.BankModelMappers
import java.lang.reflect.Proxy
import java.util.Currency
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import navigation.NavDestination
import optional.Loaded
import optional.Optional
import org.junit.Assert.assertEquals
import org.robolectric.android.controller.ActivityController
import result.Result

// The bank action-category page (/services/bank/category) as the navigation host draws it (bankModule binds it under the
// route's name): opened on a bank's category, it lists that category's actions from the bank action store.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BankActionCategoryPageTest {
    @get:Rule(order = -10)
    val settledLooper = SettledMainLooper()

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var database: EPhoneDatabase
    private val settled = BankFixture.settledSession()

    // The bank's menu: dial *889#, the "statement" goal asks for nothing.
    private val gateway = object : UssdSessionGateway {
        override suspend fun requestUssdResponse(graphId: String): Optional<UssdGraph> = Loaded(UssdGraph(
            id = "bank", name = "Bank", description = "", active = true, baseNode = BaseGoal("base", "889"),
            nodes = listOf(UssdGoal("statement", "statement", emptyList(), completeToResult = true, supportsDirectRun = true)),
            helperNodes = emptyList(), links = listOf(UssdLink("l1", "", "base", "statement", null)), supportsDirectRun = true,
        ))
        override suspend fun checkSessionState() {}
        override suspend fun refresh() {}
    }

    // The bank's USSD: the action answers with its message.
    private val performed = CopyOnWriteArrayList<List<Any?>>()
    private val bankUssd = Proxy.newProxyInstance(BankTransferService::class.java.classLoader, arrayOf(BankTransferService::class.java)) { _, method, args ->
        check(method.name == "performBankAction") { "unexpected call ${method.name}" }
        performed += listOf(args[0], args[1])
        Result.Success(BankActionResult("statement", "session-1", "Your balance is 1000 ETB", emptyMap()))
    } as BankTransferService

    @Before
    fun setUp() = runBlocking {
        stopKoin()
        database = Room.inMemoryDatabaseBuilder(app, EPhoneDatabase::class.java).allowMainThreadQueries().build()
        BankFixture.startBankModule(
            app, database, settled,
            module {
                single { Gson() }
                single { NavigationStore() }
                single { LocalizationStore(LocalizationEffect(NoTranslations)) }
                single<UssdSessionGateway> { gateway }
                single<BankTransferService> { bankUssd }
            },
        )
    }

    @After
    fun tearDown() {
        settled.settle()
        stopKoin()
    }

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    private val airtime = BankAction.Action("airtime", "Buy airtime", "", null, "bank::airtime", "payments")
    private val bills = BankAction.Action("bills", "Pay bills", "", null, "bank::bills", "payments")
    private val other = BankAction.Action("statement", "Mini statement", "", null, "bank::statement", "more_actions")

    // The bank's actions in the action store, and the category page drawn on [category] of the bank's account.
    private fun openCategory(category: String): ActivityController<ComponentActivity> {
        val actions = GlobalContext.get().get<BankActionStore>()
        runBlocking {
            withTimeout(10_000) {
                actions.dispatch(BankActionEvents.Loaded(mapOf("bank" to listOf(
                    BankAction.Category("payments", "Payments", "", null, null, listOf(airtime, bills)),
                    BankAction.Category("more_actions", "More", "", null, null, listOf(other)),
                ))))
                actions.state.first { it.actions.isNotEmpty() }
            }
        }
        val param = Json.encodeToString(BankActionCategoryRouteParam.serializer(), BankActionCategoryRouteParam("bank", "account", category))
        val page = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        page.get().setContent { KoinContext { BankRoutes.bankActionCategoryRoute.Content(bundleOf("route-data" to param)) } }
        return page
    }

    @Test
    fun theCategoryPageListsTheCategorysActions() {
        val page = openCategory("payments")
        compose.waitUntil(10_000) { shown("Buy airtime") && shown("Pay bills") }
        check(!shown("Mini statement"))
        page.pause().stop().destroy()
    }

    // Tapping an action that asks for nothing (the bank lock is off): the bank runs the action's goal with the
    // account's PIN, and the success page opens on the bank's answer.
    @Test
    fun tappingAnActionRunsItAndOpensTheSuccessPage() {
        val koin = GlobalContext.get()
        val child = ChildBankAccount("ABEBE KEBEDE", "1000123456789", Currency.getInstance("ETB"), 1000f, ChildBankAccountType.SAVING, 0L)
        runBlocking {
            database.bankConfigDao().insert(with(BankModelMappers) { BankFixture.bank().toBankConfigData() })
            koin.get<BankAccountRepository>().saveAccount(BankAccount("account", "bank", "icc-1", "1234", mapOf(child.accountNumber to child)))
            val entities = koin.get<BankEntityStore>()
            settled.watch(entities)
            entities.dispatch(BankEntityEvent.LoadRequested)
            withTimeout(10_000) { entities.state.first { it.banks.isNotEmpty() && it.accounts.isNotEmpty() } }
        }
        val requests = CopyOnWriteArrayList<NavigationEvents>()
        val watching = CoroutineScope(Dispatchers.Unconfined).launch { koin.get<NavigationStore>().eventFlow.collect { requests += it } }
        val page = openCategory("more_actions")
        compose.waitUntil(10_000) { shown("Mini statement") }

        compose.onNodeWithText("Mini statement").performClick()
        fun success() = requests.filterIsInstance<NavigationEvents.PushRequested>().map { it.command }.filterIsInstance<NavDestination.RouteDestination<*>>()
            .filter { it.route == BankRoutes.bankActionSuccessPageRoute }
        compose.waitUntil(10_000) { success().isNotEmpty() }
        assertEquals(listOf(listOf("1234", other)), performed)
        assertEquals(BankActionSuccessPageRouteParam("Your balance is 1000 ETB", emptyMap()), success().single().param)
        watching.cancel()
        page.pause().stop().destroy()
    }
}
