package app.banking.home

import backend.EPhoneBackend
import okhttp3.OkHttpClient
import org.koin.core.context.loadKoinModules
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performClick
import androidx.room.Room
import app.bank.ussd.BankAccountRepository
import app.bank.ussd.BankClient
import app.bank.ussd.BankTransferService
import app.bank.ussd.CurrentPinIncorrect
import java.lang.reflect.Proxy
import result.Result
import app.ephone.banking.BankFixture
import app.ephone.banking.core.domain.models.BankAccount
import app.ephone.banking.core.domain.models.ChildBankAccount
import app.ephone.banking.core.domain.models.ChildBankAccountType
import app.ephone.banking.core.state.BankEntityStore
import app.ephone.libs.localization.state.LocalizationEffect
import app.ephone.libs.localization.state.LocalizationStore
import app.ephone.navigation.state.NavigationStore
import app.ephone.testing.NoTranslations
import app.ephone.testing.appGson
import app.ephone.testing.SettledMainLooper
import banking.adapters.BankModelMappers
import com.jalvelio.ephone.external.database.EPhoneDatabase
import app.ussd.UssdGraph
import d9.UssdSessionGateway
import optional.Empty
import optional.Optional
import java.util.Currency
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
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
import app.ephone.banking.core.domain.models.BankConfig
import app.ephone.banking.core.domain.models.BankSendMoneyConfig
import app.ephone.navigation.routes.BankSendMoneyRouteParam
import app.ephone.navigation.state.NavigationEvents
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeout
import navigation.NavDestination
import org.robolectric.android.controller.ActivityController

// The bank home page (/services/bank) as the navigation host draws it (BankRoutes.bankRoute.Content looks the page up
// in bankModule by the route's name): a SIM with a linked account of the bank opens on the account's balance card, which
// hides the balance until the lock is tapped, then shows the balance and the account holder's name as the database
// has them. The page's refresh brings the stored bank config up to date from the backend (stand-in) where it is bound.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BankHomePageTest {
    // Outermost: runs what Compose left on the main looper once the test is done (see SettledMainLooper).
    @get:Rule(order = -10)
    val settledLooper = SettledMainLooper()

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var database: EPhoneDatabase
    private val settled = BankFixture.settledSession()
    private var backend: EPhoneBackend? = null

    // The bank's balance screen, the one USSD that linking runs: the holder's name and the balance for the right PIN;
    // and its change-PIN menu, which takes the PIN the bank holds (recorded here).
    private var bankPin = "1234"
    private val bankUssd = Proxy.newProxyInstance(BankTransferService::class.java.classLoader, arrayOf(BankTransferService::class.java)) { _, method, args ->
        check(method.name == "updateChildAccount" || method.name == "changePin") { "unexpected call ${method.name}" }
        if (method.name == "changePin") Result.Success(Unit).also { bankPin = args[2] as String }
        else if (args[3] != "1234") Result.Failure(CurrentPinIncorrect)
        else Result.Success((args[2] as ChildBankAccount).copy(accountName = "ABEBE KEBEDE", balance = 1000f))
    } as BankTransferService

    @Before
    fun setUp() = runBlocking {
        stopKoin()
        database = Room.inMemoryDatabaseBuilder(app, EPhoneDatabase::class.java).allowMainThreadQueries().build()
        BankFixture.startBankModule(
            app, database, settled,
            module {
                single { appGson() }
                single { NavigationStore() }
                single { LocalizationStore(LocalizationEffect(NoTranslations)) }
                // Opening the page brings the stored USSD menus up to date (none here) and runs none.
                single<UssdSessionGateway> {
                    object : UssdSessionGateway {
                        override suspend fun requestUssdResponse(graphId: String): Optional<UssdGraph> = Empty
                        override suspend fun checkSessionState() {}
                        override suspend fun refresh() {}
                    }
                }
                single<BankTransferService> { bankUssd }
            },
        )
    }

    @After
    fun tearDown() {
        // The carrier's bank choice (openHome's) is a process-wide setting: it goes again.
        runBlocking { GlobalContext.get().get<BankClient>().sendUssd(BankFixture.sim.operatorId) }
        settled.settle()
        stopKoin()
        backend?.close()
    }

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    // The bank's config and the linked account as the database holds them; opening the page loads both (its Opened),
    // and the SIM's account makes the bank's home.
    private fun openHome(config: BankConfig, linked: Boolean = true): ActivityController<ComponentActivity> {
        val koin = GlobalContext.get()
        val child = ChildBankAccount("ABEBE KEBEDE", "1000123456789", Currency.getInstance("ETB"), 1250.5f, ChildBankAccountType.SAVING, 0L)
        runBlocking {
            database.bankConfigDao().insert(with(BankModelMappers) { config.toBankConfigData() })
            if (linked) koin.get<BankAccountRepository>().saveAccount(BankAccount("account", "bank", "icc-1", "1234", mapOf(child.accountNumber to child)))
            // The SIM's carrier has the bank chosen (the home store reads the choice when the page opens).
            koin.get<BankClient>().sendUssdInSession("bank", BankFixture.sim.operatorId)
            settled.watch(koin.get<BankEntityStore>())
        }

        val page = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        page.get().setContent { KoinContext { BankRoutes.bankRoute.Content(null) } }
        return page
    }

    // The database holds an older version of the bank's config: the page's refresh replaces it with the backend's.
    @Test
    fun aLinkedAccountsBalanceIsShownOnceTheCardIsUnlocked() {
        val live = EPhoneBackend.start().also { backend = it }
        loadKoinModules(module {
            single<Retrofit> { Retrofit.Builder().baseUrl(live.baseUrl()).client(OkHttpClient()).addConverterFactory(GsonConverterFactory.create(get())).build() }
        })
        val page = openHome(BankFixture.bank().copy(name = "Old Bank"))
        compose.waitUntil(10_000) { shown("****.**") && shown("**** **** 6789") }
        compose.waitUntil(10_000) { database.bankConfigDao().getAll().map { it.name } == listOf("Bank") }
        compose.onNodeWithContentDescription("Hide/unHide balance").performClick()
        compose.waitUntil(10_000) { shown("1,250.5") && shown("ABEBE KEBEDE") && shown("1000123456789") }
        page.pause().stop().destroy()
    }

    // A bank that sends to other banks shows the send-money button on its home; tapping it asks the navigation store to
    // open the send-money page from this bank (SendMoneyNavigation).
    @Test
    fun tappingSendMoneyOpensTheBanksSendMoneyPage() {
        val requests = CopyOnWriteArrayList<NavigationEvents>()
        val watching = CoroutineScope(Dispatchers.Unconfined).launch {
            GlobalContext.get().get<NavigationStore>().eventFlow.collect { requests += it }
        }
        val otherBank = BankSendMoneyConfig("other", "Other Bank", null, "1000[0-9]{9}", "bank-send::send", "bank-owner::owner", null, false)
        val page = openHome(BankFixture.bank().copy(sendMoneyConfigs = listOf(otherBank)))
        compose.waitUntil(10_000) { shown("**** **** 6789") }
        compose.onNodeWithContentDescription("Send to others").performClick()
        fun sendMoney() = requests.filterIsInstance<NavigationEvents.PushRequested>().map { it.command }
            .filterIsInstance<NavDestination.RouteDestination<*>>().filter { it.route == BankRoutes.bankSendMoneyRoute }
        compose.waitUntil(10_000) { sendMoney().isNotEmpty() }
        check((sendMoney().single().param as BankSendMoneyRouteParam).currentBankConfig == "bank") { "pushed ${sendMoney()}" }
        watching.cancel()
        page.pause().stop().destroy()
    }

    private fun savedAccounts() = runBlocking { GlobalContext.get().get<BankAccountRepository>().observeAccounts().first() }

    /** The top bar's menu of a linked home: change PIN, typed and confirmed; the dialog closes once it is done. */
    private fun changePin(current: String, new: String, onlyEPhone: Boolean) {
        compose.onNodeWithContentDescription("More options").performClick()
        compose.onNodeWithText("app.banking.change_pin").performClick()
        compose.waitUntil(10_000) { shown("app.banking.change_pin.title") }
        compose.onNode(hasSetTextAction() and hasText("app.banking.change_pin.current_pin")).performTextInput(current)
        compose.onNode(hasSetTextAction() and hasText("app.banking.change_pin.new_pin")).performTextInput(new)
        if (onlyEPhone) compose.onNodeWithText("app.banking.change_pin.ephone_only").performClick()
        compose.onNodeWithText("app.banking.change_pin").performClick()
        compose.waitUntil(10_000) { !shown("app.banking.change_pin.title") }
    }

    // Change PIN with "only in ePhone" checked keeps the new PIN for the account (no USSD request).
    @Test
    fun changingThePinFromTheMenuSavesTheNewPin() {
        val page = openHome(BankFixture.bank())
        compose.waitUntil(10_000) { shown("**** **** 6789") }
        changePin("1234", "4321", onlyEPhone = true)
        assertEquals("4321", savedAccounts().single().pin)
        assertEquals("1234", bankPin)
        page.pause().stop().destroy()
    }

    // Without it, the bank's change-PIN USSD runs from the kept PIN, and the account keeps the bank's new PIN.
    @Test
    fun changingThePinAtTheBankKeepsTheBanksNewPin() {
        val page = openHome(BankFixture.bank())
        compose.waitUntil(10_000) { shown("**** **** 6789") }
        changePin("1234", "4321", onlyEPhone = false)
        assertEquals("4321", bankPin)
        compose.waitUntil(10_000) { savedAccounts().single().pin == "4321" }
        page.pause().stop().destroy()
    }

    // Unlink from the menu, confirmed: the account goes from the database and the page asks for an account again.
    @Test
    fun unlinkingFromTheMenuRemovesTheAccount() {
        val page = openHome(BankFixture.bank())
        compose.waitUntil(10_000) { shown("**** **** 6789") }
        compose.onNodeWithContentDescription("More options").performClick()
        compose.onNodeWithText("app.banking.unlink").performClick()
        compose.waitUntil(10_000) { shown("app.banking.confirm_unlink.title") }
        compose.onNodeWithText("app.wallet.unlink").performClick()
        compose.waitUntil(10_000) { !shown("**** **** 6789") }
        runBlocking { withTimeout(10_000) { GlobalContext.get().get<BankAccountRepository>().observeAccounts().first { it.isEmpty() } } }
        page.pause().stop().destroy()
    }

    // No account on the SIM: the page asks for one; the account number and PIN typed and continued link it (the bank's
    // balance screen reads the holder), it is saved for the SIM, and the page turns into the account's home.
    @Test
    fun anAccountTypedOnTheSetupPageIsLinked() {
        val page = openHome(BankFixture.bank(), linked = false)
        compose.waitUntil(10_000) { shown("app.banking.setup") }
        compose.onNode(hasSetTextAction() and hasText("app.banking.account_number")).performTextInput("1000123456789")
        compose.onNode(hasSetTextAction() and hasText("app.banking.pin")).performTextInput("1234")
        compose.onNodeWithText("app.continue").performClick()
        compose.waitUntil(10_000) { shown("**** **** 6789") }
        val linked = savedAccounts().single()
        assertEquals(listOf("bank", "icc-1", "1234"), listOf(linked.configId, linked.simId, linked.pin))
        page.pause().stop().destroy()
    }
}
