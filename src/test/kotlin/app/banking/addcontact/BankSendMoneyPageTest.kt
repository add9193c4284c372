package app.banking.addcontact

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
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.core.os.bundleOf
import app.bank.ussd.AmountNotValid
import app.bank.ussd.BankAccountRepository
import app.bank.ussd.BankConfigRepository
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import app.bank.ussd.InvalidAccountNumber
import app.data.SmsRequestHandler
import app.ephone.banking.BankFixture
import app.ephone.banking.core.domain.models.BankAccount
import app.ephone.banking.core.domain.models.ChildBankAccount
import app.ephone.banking.core.domain.models.ChildBankAccountType
import app.ephone.banking.core.state.BankEntityEvent
import app.ephone.banking.core.state.BankEntityStore
import app.ephone.navigation.routes.BankSendMoneyRouteParam
import app.ephone.navigation.state.NavigationStore
import app.ephone.testing.SettledMainLooper
import device.ussd.ShadowCarrierUssd
import java.util.Currency
import kotlinx.coroutines.flow.first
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
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import routes.BankRoutes
import sendmoney.flow.BankSendMoneyStore
import telecom.CarrierLine

// The bank send-money page (/services/bank/send-money) as the navigation host draws it (bankModule binds it under the
// route's name), through the form to the bank's USSD: the receiving bank is picked, a number the bank's format refuses
// is turned back before any USSD, the owner of a good number is asked of the bank (UssdBankService through the USSD
// runner, answered by the carrier stand-in's bank), an amount under the bank's limit is refused, and the sent amount
// leaves the line's bank account and is recorded as the account's transaction.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowCarrierUssd::class], qualifiers = "w411dp-h891dp")
class BankSendMoneyPageTest {
    @get:Rule(order = -10)
    val settledLooper = SettledMainLooper()

    @get:Rule
    val compose = createEmptyComposeRule()

    private val line = CarrierLine()
    private val settled = BankFixture.settledSession()

    @Before
    fun setUp() = runBlocking {
        stopKoin()
        val sims = BankFixture.loadedSims()
        line.start(
            *BankFixture.bankModules(
                line.database, sims, settled,
                module {
                    single { NavigationStore() }
                    // The bank's configs come from the backend (stand-in).
                    single<Retrofit> { Retrofit.Builder().baseUrl(line.backend.baseUrl()).addConverterFactory(GsonConverterFactory.create(get())).build() }
                    // The bank's USSD (bankModule's UssdBankService) runs through the line's USSD runner.
                    single<SmsRequestHandler> { line.runner }
                },
            ).toTypedArray(),
        )
        // The bank runs its USSD on the SIM it was linked on (subscription 1): that SIM is the line's.
        val telephony = line.context.getSystemService(TelephonyManager::class.java)
        shadowOf(telephony).setTelephonyManagerForSubscriptionId(BankFixture.sim.subscriptionId, telephony)
    }

    @After
    fun tearDown() {
        settled.settle()
        line.stop()
    }

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    private fun recordedTransfers(): List<List<Any?>> =
        line.database.openHelper.readableDatabase.query("SELECT amount, accountNumber, ussdResponse FROM BankTransaction").use { row ->
            buildList { while (row.moveToNext()) add(listOf(row.getFloat(0), row.getString(1), row.getString(2))) }
        }

    @Test
    fun theFormSendsThroughTheBanksUssdOnceTheNumberAndAmountPass() {
        ShadowCarrierUssd.setBankAccount("1234", 1000.0)
        ShadowCarrierUssd.addBankAccount("1000987654321", "ALMAZ TESFAYE")
        val koin = GlobalContext.get()
        val entities = koin.get<BankEntityStore>()
        settled.watch(entities)
        val child = ChildBankAccount("ABEBE KEBEDE", "1000123456789", Currency.getInstance("ETB"), 1000f, ChildBankAccountType.SAVING, 0L)
        runBlocking {
            // The paying bank as the app's refresh stores it from the backend (two receiving banks, 10 to 5000 ETB)
            // and the SIM's linked account, loaded into the bank entity store as the app does at start.
            koin.get<BankConfigRepository>().fetchConfigs()
            koin.get<BankAccountRepository>().saveAccount(BankAccount("account", "bank", "icc-1", "1234", mapOf(child.accountNumber to child)))
            entities.dispatch(BankEntityEvent.LoadRequested)
            withTimeout(10_000) { entities.state.first { it.banks.isNotEmpty() && it.accounts.isNotEmpty() } }
        }
        val store = koin.get<BankSendMoneyStore>()

        val param = Json.encodeToString(BankSendMoneyRouteParam.serializer(), BankSendMoneyRouteParam("bank"))
        val page = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        page.get().setContent { KoinContext { BankRoutes.bankSendMoneyRoute.Content(bundleOf("route-data" to param)) } }

        // Step 1: the receiving banks, under the step's title.
        compose.waitUntil(10_000) { shown("app.banking.send_money.select_bank") && shown("Third Bank") }
        compose.onNode(hasText("Other Bank") and hasClickAction()).performClick()
        compose.waitUntil(10_000) { shown("app.banking.send_money.send_for") }

        // Step 2: a number outside the receiving bank's format is refused before any USSD.
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("12345")
        compose.waitUntil(10_000) { store.currentState.receiverAccountNumber == "12345" }
        compose.onNodeWithText("app.continue").performClick()
        compose.waitUntil(10_000) { store.currentState.sendMoneyFailure is InvalidAccountNumber }
        assertEquals(emptyList<String>(), ShadowCarrierUssd.getRequests())
        compose.onAllNodes(hasSetTextAction())[0].performTextClearance()
        // The field shows the store's number: the clearance is in before the new number is typed.
        compose.waitUntil(10_000) { store.currentState.receiverAccountNumber == "" }
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("1000987654321")
        compose.waitUntil(10_000) { store.currentState.receiverAccountNumber == "1000987654321" }
        compose.onNodeWithText("app.continue").performClick()
        // The bank names the account's owner and the form moves on to the amount.
        compose.waitUntil(20_000) { shown("app.banking.send_money.enter_amount") && shown("ALMAZ TESFAYE") }
        assertEquals(listOf("*847*1234*1000987654321#"), ShadowCarrierUssd.getRequests())

        // Step 3: an amount under the bank's limit is refused; a good one is sent.
        compose.onNode(hasText("5") and hasClickAction()).performClick()
        compose.waitUntil(10_000) { store.currentState.amount == "5" }
        compose.onNodeWithText("app.send").performClick()
        compose.waitUntil(10_000) { store.currentState.sendMoneyFailure is AmountNotValid && shown("app.banking.send_money.amount_not_valid") }
        assertEquals(1, ShadowCarrierUssd.getRequests().size)
        compose.onNode(hasText("0") and hasClickAction()).performClick()
        compose.waitUntil(10_000) { store.currentState.amount == "50" }
        compose.onNodeWithText("app.send").performClick()
        // The carrier answers on the main looper, which no Compose wait runs here: run it until the transfer is recorded.
        line.idleMainLooperUntil { recordedTransfers().isNotEmpty() }

        assertEquals(listOf("*847*1234*1000987654321#", "*847*1234*1000987654321*50.0#"), ShadowCarrierUssd.getRequests())
        assertEquals(950.0, ShadowCarrierUssd.getBankBalance(), 0.001)
        assertEquals(
            listOf(listOf(50f, "1000123456789", "You have sent 50.00 ETB to ALMAZ TESFAYE. Your balance is 950.00 ETB")),
            recordedTransfers(),
        )
        assertEquals(null, store.currentState.sendMoneyFailure)
        page.pause().stop().destroy()
    }
}
