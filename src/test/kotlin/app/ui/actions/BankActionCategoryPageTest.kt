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

// The bank action-category page (/services/bank/category) as the navigation host draws it (zenlaLor binds it under the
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

    @Before
    fun setUp() = runBlocking {
        stopKoin()
        database = Room.inMemoryDatabaseBuilder(app, EPhoneDatabase::class.java).allowMainThreadQueries().build()
        BankFixture.startZenlaLor(
            app, database, settled,
            module {
                single { Gson() }
                single { NavigationStore() }
                single { LocalizationStore(LocalizationEffect(NoTranslations)) }
                single<UssdSessionGateway> { BankFixture.unused() }
                single<BankTransferService> { BankFixture.unused() }
            },
        )
    }

    @After
    fun tearDown() {
        settled.settle()
        stopKoin()
    }

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun theCategoryPageListsTheCategorysActions() {
        val actions = GlobalContext.get().get<BankActionStore>()
        val airtime = BankAction.Action("airtime", "Buy airtime", "", null, "bank::airtime", "payments")
        val bills = BankAction.Action("bills", "Pay bills", "", null, "bank::bills", "payments")
        val other = BankAction.Action("statement", "Mini statement", "", null, "bank::statement", "more_actions")
        runBlocking {
            withTimeout(10_000) {
                actions.dispatch(BankActionEvents.Loaded(mapOf("bank" to listOf(
                    BankAction.Category("payments", "Payments", "", null, null, listOf(airtime, bills)),
                    BankAction.Category("more_actions", "More", "", null, null, listOf(other)),
                ))))
                actions.state.first { it.actions.isNotEmpty() }
            }
        }

        val param = Json.encodeToString(BankActionCategoryRouteParam.serializer(), BankActionCategoryRouteParam("bank", "account", "payments"))
        val page = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        page.get().setContent { KoinContext { BankRoutes.bankActionCategoryRoute.Content(bundleOf("route-data" to param)) } }
        compose.waitUntil(10_000) { shown("Buy airtime") && shown("Pay bills") }
        check(!shown("Mini statement"))
        page.pause().stop().destroy()
    }
}
