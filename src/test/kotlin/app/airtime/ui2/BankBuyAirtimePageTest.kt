package app.airtime.ui2

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.room.Room
import app.airtime.flow.BankBuyAirtimeStore
import app.airtime.flow.BuyAirtimeRecipient
import app.bank.ussd.BankSendMoneyResult
import app.bank.ussd.BankTransferService
import app.data.SmsRequestHandler
import app.ephone.banking.BankFixture
import app.ephone.banking.core.domain.models.BankAccount
import app.ephone.banking.core.domain.models.BankAirtimeRecharge
import app.ephone.banking.core.domain.models.ChildBankAccount
import app.ephone.banking.core.domain.models.ChildBankAccountType
import app.ephone.banking.core.state.BankEntityEvent
import app.ephone.banking.core.state.BankEntityStore
import app.ephone.banking.core.state.airtime.BankBuyAirtimeEvents
import app.ephone.banking.core.state.airtime.BuyAirtimeEffects
import app.ephone.feature.account.state.account.AccountStore
import app.ephone.feature.account.state.account.AccountStoreEventHandler
import app.ephone.feature.account.state.account.startTestFirebase
import app.ephone.features.telecom.fetch_phone_number.domain.usecases.FetchPhoneNumber
import app.ephone.features.telecom.fetch_phone_number.state.FetchPhoneNumberEffect
import app.ephone.features.telecom.fetch_phone_number.state.FetchPhoneNumberStore
import app.ephone.libs.activity_manager.ActivityManagerStore
import app.ephone.libs.permission.state.PermissionStore
import app.ephone.navigation.state.NavigationStore
import app.ephone.testing.SettledMainLooper
import app.sync.remote.RemoteSyncer
import com.google.firebase.appcheck.FirebaseAppCheck
import com.google.gson.Gson
import com.google.firebase.messaging.FirebaseMessaging
import com.jalvelio.ephone.external.database.EPhoneDatabase
import java.lang.reflect.Proxy
import java.util.Currency
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import lanmetec.BuyAirtimeHandler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.compose.KoinContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import result.Result
import telecom.TelecomNetworkSource
import telecom.domain.OperatorIdLoader
import telecom.domain.TelecomOperatorUseCase
import telecom.domain.TelecomRepository
import app.telecom.storage.TelecomConfigSource
import zenlalor.BuyAirtimeScreen
import zenlalor.PhoneNumberNavDefinition
import zenlalor.bankModule

// The bank's airtime page (/services/bank/buy-airtime, zenlalor.BuyAirtimeScreen over app.airtime.ui2.BuyAirtimePage)
// with the bank module's airtime store and presenter and the page's handler (BuyAirtimeHandlerImpl, bound as
// zenlalor.bankModule binds it): on the for-others tab a number typed in and an amount chip picked are bought with the
// bank's airtime goal for others, from the linked account with its PIN. The bank's USSD answer stands at the
// BankTransferService port.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BankBuyAirtimePageTest {
    // Outermost: runs what Compose left on the main looper once the test is done (see SettledMainLooper).
    @get:Rule(order = -10)
    val settledLooper = SettledMainLooper()

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var database: EPhoneDatabase

    private val airtime = BankAirtimeRecharge("ethio-airtime", "ethio", "Ethio telecom", null, null, null, "bank::airtime-others", null, null)
    private val bank = BankFixture.bank(airtimeRechargeConfigs = listOf(airtime))
    private val child = ChildBankAccount(null, "1000123456789", Currency.getInstance("ETB"), 1000f, ChildBankAccountType.SAVING, 0L)
    private val account = BankAccount("account", "bank", "icc-1", "1234", mapOf("1000123456789" to child))

    // The bank's airtime screen: each submitted transfer is kept and answered as done.
    private val transfers = mutableListOf<List<Any?>>()
    private val ussd = Proxy.newProxyInstance(BankTransferService::class.java.classLoader, arrayOf(BankTransferService::class.java)) { _, method, args ->
        check(method.name == "submitTransfer") { "unexpected call ${method.name}" }
        synchronized(transfers) { transfers += args.take(4) }
        Result.Success(BankSendMoneyResult("session-1", "You have bought 50 Birr airtime for 0911223344", null))
    } as BankTransferService

    private val settled = BankFixture.settledSession()

    @Before
    fun setUp() = runBlocking {
        stopKoin()
        startTestFirebase(app)
        database = Room.inMemoryDatabaseBuilder(app, EPhoneDatabase::class.java).allowMainThreadQueries().build()
        val sims = BankFixture.loadedSims()
        // The page's handler takes the phone-number store, which a purchase for others does not use: its parts that
        // would reach the carrier or the server are not there.
        val fetchPhoneNumber = FetchPhoneNumberStore(
            FetchPhoneNumberEffect(
                sims,
                PermissionStore,
                BankFixture.unused<RemoteSyncer>(),
                FetchPhoneNumber(
                    BankFixture.unused<SmsRequestHandler>(),
                    TelecomOperatorUseCase(
                        OperatorIdLoader(ActivityManagerStore(app, emptyList()), BankFixture.unused<TelecomNetworkSource>()),
                        TelecomRepository(database.telecomConfigDao(), BankFixture.unused<TelecomConfigSource>(), BankFixture.unused<TelecomConfigSource>()),
                    ),
                ),
                AccountStore(AccountStoreEventHandler(app, BankFixture.unused(), BankFixture.unused(), FirebaseAppCheck.getInstance(), FirebaseMessaging.getInstance())),
                app,
            )
        )
        startKoin {
            androidContext(app)
            modules(
                BankFixture.storage(database, sims),
                module {
                    // The bank's transactions are stored as JSON (the app's appModule binds Gson).
                    single { Gson() }
                    single { NavigationStore() }
                    single { fetchPhoneNumber }
                },
                bankModule,
                module {
                    single<BankTransferService> { ussd }
                    // As zenlalor.AirtimeStateDefinition and zenlalor.bankModule bind them (the SIM's own number is not
                    // asked for here).
                    single { BuyAirtimeEffects(get(), get(), get(), phoneNumberProvider = { null }) }
                    single<BuyAirtimeHandler>(definition = PhoneNumberNavDefinition)
                },
                settled.definitions,
            )
        }
        Unit
    }

    @After
    fun tearDown() {
        settled.settle()
        stopKoin()
    }

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun aNumberAndAnAmountOnTheForOthersTabAreBoughtWithTheBanksGoal() {
        val koin = GlobalContext.get()
        val entities = koin.get<BankEntityStore>()
        settled.watch(entities)
        val store = koin.get<BankBuyAirtimeStore>()
        runBlocking {
            withTimeout(10_000) {
                // The bank and its linked account, as the entity store loads them; then the route's opening events
                // (BankScreenContentFactory): the bank's config and the for-others tab.
                entities.dispatch(BankEntityEvent.BanksLoaded(listOf(bank)))
                entities.state.first { it.banks.isNotEmpty() }
                entities.dispatch(BankEntityEvent.BankAccountsLoaded(listOf(account)))
                entities.state.first { it.accounts.isNotEmpty() }
                store.dispatch(BankBuyAirtimeEvents.LoadConfigRequested(configId = "bank"))
                store.getStateFlow().first { it.config.orNull() == bank && it.account.orNull() != null }
                store.dispatch(BankBuyAirtimeEvents.ChangeCurrentPage(BuyAirtimeRecipient.FOR_OTHERS))
                store.getStateFlow().first { it.page == BuyAirtimeRecipient.FOR_OTHERS }
            }
        }

        val page = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        page.get().setContent { KoinContext { BuyAirtimeScreen(koin.get(), koin.get()).Content() } }
        // The bank's only operator is chosen by the page itself.
        compose.waitUntil(10_000) { store.currentState.selectedAirtimeConfig.orNull() == airtime && shown("50") }
        compose.onNode(hasSetTextAction() and hasText("app.phone_number")).performTextInput("0911223344")
        compose.onNodeWithText("50").performClick()
        // The handler keeps the number in the app's normalized form (+251...).
        compose.waitUntil(10_000) { store.currentState.otherPhoneNumber == "+251911223344" && store.currentState.amount == "50" }
        // Send stands at the foot of the form, below Robolectric's default screen: pressed through its click action.
        compose.onNodeWithText("app.send").assertIsEnabled().performSemanticsAction(SemanticsActions.OnClick)

        compose.waitUntil(10_000) { synchronized(transfers) { transfers.isNotEmpty() } }
        // The bank's menu takes the number in its national form.
        val (goal, number, amount, pin) = synchronized(transfers) { transfers.single() }
        assertEquals(listOf("bank::airtime-others", "0911223344", "1234"), listOf(goal, number, pin))
        assertEquals(50f, (amount as String).toFloat())
        compose.waitUntil(10_000) { !store.currentState.isBuying }
        page.pause().stop().destroy()
    }
}
