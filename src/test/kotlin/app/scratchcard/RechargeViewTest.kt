package app.scratchcard

import android.app.Application
import android.telephony.TelephonyManager
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import app.analytics.recharge.RechargeStore
import app.credit.events.CreditStore
import app.credit.usecase.CheckDebtBalanceResult
import optional.Empty
import com.jalvelio.ephone.modules.telecom.credit.application.CreditStoreEvents
import app.credit.di.CreditModule
import app.ephone.banking.BankFixture
import app.ephone.features.telecom.recharge_airtime.application.rechargeStore.RechargeEffects
import app.ephone.navigation.state.NavigationStore
import app.ephone.sim_management.core.state.SimSubscriptionSwitcherStore
import app.ephone.sim_management.core.state.simSubscriptionsStore.SimSubscriptionsEffect
import app.ephone.sim_management.core.state.simSubscriptionsStore.SimSubscriptionsEvent
import app.ephone.sim_management.core.state.simSubscriptionsStore.SimSubscriptionsStore
import app.ephone.testing.SettledMainLooper
import app.telecom.sim.SimSubscription
import arrow.core.None
import camera.CameraBinder
import com.jalvelio.ephone.modules.telecom.credit.application.startCredit
import device.ussd.ShadowCarrierUssd
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import navigation.ComposableRoute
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import recharge.airtime.RechargeAirtimeUseCase
import routes.CreditPageRoute
import telecom.CarrierLine

// The credit page's pay-debt: on a line of operator 63601 that owes a credit, the page's debt check shows the debt and
// its Pay button opens the recharge view (RechargeView, drawn on the credit page over the recharge store), where a
// scratch card's number is typed and sent as the operator's voucher recharge through the USSD runner to the carrier
// (stand-in). Process-wide state touched: the CreditStore object (the debt it checked is put back; PageClosed puts back the
// selection) and the carrier stand-in's line (reset by CarrierLine).
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowCarrierUssd::class])
class RechargeViewTest {
    // Outermost: runs what Compose left on the main looper once the test is done (see SettledMainLooper).
    @get:Rule(order = -10)
    val settled = SettledMainLooper()

    @get:Rule
    val compose = createEmptyComposeRule()

    // Scratch cards of operator 63601 have 14 digits (its bundled recharge config).
    private val line = CarrierLine()
    private val sim = SimSubscription(1, "0911000000", "63601", "Operator 63601", "SIM 1", "et", false, 0, 0, "8925100000000000001")
    private val sims = SimSubscriptionsStore(SimSubscriptionsEffect(BankFixture.unused()))
    private lateinit var activity: ActivityController<ComponentActivity>

    @Before
    fun setUp() {
        val switcher = SimSubscriptionSwitcherStore(sims)
        line.startCredit(module {
            single { NavigationStore() }
            single { switcher }
            single { RechargeStore(RechargeEffects(BankFixture.unused<CameraBinder>(), RechargeAirtimeUseCase(line.runner), line.telecom, switcher)) }
        }, CreditModule.creditModule)
        // The SIM's own TelephonyManager (createForSubscriptionId, as UssdService asks for it) is the line's.
        val phone = line.context.getSystemService(TelephonyManager::class.java)
        shadowOf(phone).setTelephonyManagerForSubscriptionId(sim.subscriptionId, phone)
        sims.dispatch(SimSubscriptionsEvent.LoadSucceeded(listOf(sim)))
        runBlocking { withTimeout(10_000) { sims.state.first { it.loadedSubscriptions().orEmpty().isNotEmpty() } } }
        ShadowCarrierUssd.setDebt(27.5)
        ShadowCarrierUssd.setBalance(2.0)
        ShadowCarrierUssd.addVoucher("12345678901234", 50.0)
    }

    @After
    fun tearDown() {
        // The credit store is one object: the page's composition leaves it before the next test opens the page again.
        activity.pause().stop().destroy()
        runBlocking { withTimeout(10_000) { CreditStore.getStateFlow().first { !it.showingSelectedCredit } } }
        // The debt it checked is put back to unknown, as a failed check leaves it.
        CreditStore.dispatch(CreditStoreEvents.CheckDebtCompleted(true, CheckDebtBalanceResult.Unavailable))
        runBlocking { withTimeout(10_000) { CreditStore.getStateFlow().first { it.debtCheckingState == Empty } } }
        line.stop()
    }

    private fun recharge() = GlobalContext.get().get<RechargeStore>()

    // Types into the card number field and waits until the recharge store has the number.
    private fun typeCard(number: String) {
        compose.onNode(hasSetTextAction()).performTextReplacement(number)
        line.idleMainLooperUntil { recharge().currentState.pin == number }
        compose.waitForIdle()
    }

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    // Opens the credit page, checks the debt (the refresh button beside "your debt") and pays it: the recharge view opens.
    private fun openRechargeFromPayDebt() {
        val page = GlobalContext.get().get<ComposableRoute>(named(CreditPageRoute.route.name))
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        activity.get().setContent { KoinContext { page.renderRoute(None) } }

        compose.waitUntil(10_000) { shown("app.tele.your_debt") }
        // The first such button is the refresh at the top of the page (the credits below it have their Select).
        compose.onAllNodes(hasClickAction() and hasAnySibling(hasText("app.tele.your_debt")))[0].performClick()
        // The stores run on the main looper, which the compose rule does not run here; the page then draws their state.
        line.idleMainLooperUntil { CreditStore.currentState.debtCheckingState.getOrNull()?.isChecking == false }
        compose.waitUntil(10_000) { shown("app.pay") }
        compose.onNodeWithText("app.pay").performClick()
        line.idleMainLooperUntil { recharge().currentState.isOpened }
        compose.waitUntil(10_000) { shown("app.tele.balance_recharge") }
    }

    @Test
    fun payingTheDebtRechargesTheLineWithATypedScratchCard() {
        openRechargeFromPayDebt()

        typeCard("12345678901234")
        compose.onNodeWithText("Recharge").assertIsEnabled().performClick()

        val answer = "You have recharged 50.00 Birr. Your balance is 52.00 Birr"
        line.idleMainLooperUntil { recharge().currentState.rechargeResult.isPresent() }
        compose.waitUntil(10_000) { shown(answer) }
        assertEquals(listOf("*810*9*5*2#", "*705*12345678901234#"), ShadowCarrierUssd.getRequests())
    }

    @Test
    fun aCardNumberOfTheWrongLengthCannotBeSent() {
        openRechargeFromPayDebt()

        // 13 digits: the operator's cards have 14, so Recharge stays off and nothing is dialled.
        typeCard("1234567890123")
        compose.onNodeWithText("Recharge").assertIsNotEnabled()
        typeCard("12345678901234")
        compose.onNodeWithText("Recharge").assertIsEnabled()
        assertEquals(listOf("*810*9*5*2#"), ShadowCarrierUssd.getRequests())
    }
}
