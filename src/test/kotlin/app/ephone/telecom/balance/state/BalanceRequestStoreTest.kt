package app.ephone.telecom.balance.state

import android.app.Application
import app.balance.processor.BalanceRequestEventProcessor
import balance.RequestBalance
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

// Asking the operator for the line's balance (the dial pad's balance action, the quick action, the airtime page):
// BalanceRequestStore's effects run RequestBalance, which finds the line's operator and its check-balance goal and runs
// it through the USSD runner; the carrier's answer, parsed by the goal's result node, is the store's latest result.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowCarrierUssd::class])
class BalanceRequestStoreTest {
    private val line = BalanceLine.line()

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
