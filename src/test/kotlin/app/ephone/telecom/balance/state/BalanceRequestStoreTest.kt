package app.ephone.telecom.balance.state

import android.app.Application
import app.balance.processor.BalanceRequestEventProcessor
import app.ephone.features.telecom.domain.configs.BalanceRequestConfig
import app.ephone.features.telecom.domain.configs.TelecomConfig
import app.ephone.shared.core.TextMatcher
import app.ussd.UssdGraph
import app.ussd.UssdLink
import app.ussd.model.BaseGoal
import app.ussd.model.GoalKinds
import app.ussd.model.UssdGoal
import balance.RequestBalance
import bj.MatchMode
import device.ussd.ShadowCarrierUssd
import optional.Loaded
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import telecom.CarrierLine

// Asking the operator for the line's balance (the dial pad's balance action, the quick action, the airtime page):
// BalanceRequestStore's effects run RequestBalance, which finds the line's operator and its check-balance goal and runs
// it through the USSD runner; the carrier's answer, parsed by the goal's result node, is the store's latest result.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowCarrierUssd::class])
class BalanceRequestStoreTest {
    // The operator's balance graph: the goal "check" dials *804#, the answer carries the balance.
    private val balanceGraph = UssdGraph(
        id = "check-balance", name = "Check balance", description = "", active = true,
        baseNode = BaseGoal("base", "804"),
        nodes = listOf(
            GoalKinds.PlainGoal(tag = "balance", id = "balance", matcher = TextMatcher(MatchMode.REGEX, "Your balance is (?<balance>[0-9.]+) Birr")),
            UssdGoal("check", "check", emptyList(), completeToResult = true, supportsDirectRun = true),
        ),
        helperNodes = emptyList(),
        links = listOf(
            UssdLink("l1", "", "base", "balance", null),
            UssdLink("l2", "", "base", "check", null),
        ),
        supportsDirectRun = true,
    )

    private val config = TelecomConfig(
        operatorId = "63601", operatorName = "Operator 63601", operatorLogo = null, rechargeAirtime = null,
        checkBalance = BalanceRequestConfig("Birr", "check-balance::check"), sendAirtime = null,
        sendRenmeLix = null, fetchPhoneNumber = null, active = true,
    )

    private val line = CarrierLine(listOf(balanceGraph), listOf(config))

    @Before
    fun setUp() {
        line.start()
    }

    @After
    fun tearDown() {
        line.stop()
    }

    @Test
    fun theCarrierAnswerIsTheLatestBalance() {
        ShadowCarrierUssd.setBalance(12.0)
        val store = BalanceRequestStore(BalanceRequestEventProcessor(RequestBalance(line.runner, line.telecom)))

        store.dispatch(BalanceRequestEvents.Requested())

        line.idleMainLooperUntil { store.currentState.latestResult is Loaded }
        assertEquals(listOf("*804#"), ShadowCarrierUssd.getRequests())
        val result = (store.currentState.latestResult as Loaded).value as BalanceRequestResult.PrepaidBalanceRequestResult
        assertEquals(12f, result.balance)
        assertEquals("Birr", result.currency)
        assertTrue(store.currentState.isShowingResult)
    }
}
