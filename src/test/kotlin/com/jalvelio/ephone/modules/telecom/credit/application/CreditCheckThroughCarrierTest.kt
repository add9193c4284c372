package com.jalvelio.ephone.modules.telecom.credit.application

import android.app.Application
import android.telecom.TelecomManager
import app.credit.events.CreditStore
import app.credit.events.CreditStoreEventProcessor
import app.credit.usecase.CheckDebtBalanceResult
import app.input.SilentModeOption
import device.ussd.ShadowCarrierUssd
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import optional.Empty
import optional.Loaded
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import telecom.CarrierLine

// The credit page's two questions to the carrier, through CreditStore: its handler runs CheckEligibility and
// CheckDebtBalance, which send their USSD codes through the app's UssdService. The eligibility check asks non-silently,
// so its code is dialled as a call; the debt check (call permission granted) goes by TelephonyManager, answered by the
// carrier stand-in. The store ends in the state of each answer.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowCarrierUssd::class])
class CreditCheckThroughCarrierTest {
    private val line = CarrierLine()

    @Before
    fun setUp() {
        line.startCredit()
    }

    @After
    fun tearDown() {
        // The credit store is one object: the debt it checked is put back to unknown, as a failed check leaves it.
        CreditStore.dispatch(CreditStoreEvents.CheckDebtCompleted(true, CheckDebtBalanceResult.Unavailable))
        runBlocking { withTimeout(10_000) { CreditStore.getStateFlow().first { it.debtCheckingState == Empty } } }
        line.stop()
    }

    @Test
    fun eligibilityAndDebtAreAskedOfTheCarrier() = runBlocking {
        ShadowCarrierUssd.setDebt(27.5)

        CreditStoreEventProcessor.dispatch(CreditStoreEvents.CheckEligibilityRequested)
        // The check runs on the main looper, which stays paused until the request is reduced.
        withTimeout(10_000) { CreditStore.getStateFlow().first { it.eligibilityCheckingState.getOrNull()?.isChecking == true } }
        line.idleMainLooperUntil { CreditStore.currentState.eligibilityCheckingState.getOrNull()?.isChecking != true }
        // A dialled code leaves no answer to read: no eligibility is kept, and nothing went to the USSD line.
        assertEquals(Empty, CreditStore.currentState.eligibilityCheckingState)
        val telecom = shadowOf(line.context.getSystemService(TelecomManager::class.java))
        assertEquals(listOf("tel:*810*9*5*1%23"), telecom.allOutgoingCalls.map { it.address.toString() })
        assertEquals(emptyList<String>(), ShadowCarrierUssd.getRequests())

        CreditStoreEventProcessor.dispatch(CreditStoreEvents.CheckDebtRequested(SilentModeOption.SILENT_ONLY, Empty))
        withTimeout(10_000) { CreditStore.getStateFlow().first { it.debtCheckingState.getOrNull()?.isChecking == true } }
        line.idleMainLooperUntil { CreditStore.currentState.debtCheckingState.getOrNull()?.isChecking != true }
        assertEquals(
            Loaded(CreditStoreState.DebtCheckingState(isChecking = false, debt = Loaded(27.5f))),
            CreditStore.currentState.debtCheckingState,
        )
        assertEquals(listOf("*810*9*5*2#"), ShadowCarrierUssd.getRequests())
    }
}
