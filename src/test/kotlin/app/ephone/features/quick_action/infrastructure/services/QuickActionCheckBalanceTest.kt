package app.ephone.features.quick_action.infrastructure.services

import android.app.Application
import android.content.Intent
import android.os.Looper
import app.balance.processor.BalanceRequestEventProcessor
import app.ephone.telecom.balance.state.BalanceLine
import app.ephone.telecom.balance.state.BalanceRequestResult
import app.ephone.telecom.balance.state.BalanceRequestStore
import balance.RequestBalance
import device.ussd.ShadowCarrierUssd
import optional.Loaded
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// The quick-action notification's "check balance" tap: its PendingIntent starts QuickActionsNotificationActionHandlerService
// with the action "CheckBalance" (QuickActionsNotificationServiceImpl.setupView); the service asks the app's
// BalanceRequestStore (bound as app.di.modules3.UssdModules binds it) for a fresh balance, which dials the operator's
// check-balance goal through the USSD runner; the carrier's answer becomes the store's latest balance.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowCarrierUssd::class])
class QuickActionCheckBalanceTest {
    private val line = BalanceLine.line()
    private val store = BalanceRequestStore(BalanceRequestEventProcessor(RequestBalance(line.runner, line.telecom)))

    @Before
    fun setUp() {
        line.start(module { single { store } })
    }

    @After
    fun tearDown() {
        line.stop()
    }

    @Test
    fun theNotificationsCheckBalanceTapDialsTheOperatorAndKeepsTheBalance() {
        ShadowCarrierUssd.setBalance(7.5)
        val tap = Intent(line.context, QuickActionsNotificationActionHandlerService::class.java).apply { action = "CheckBalance" }
        val service = Robolectric.buildService(QuickActionsNotificationActionHandlerService::class.java, tap).create().startCommand(0, 1)

        line.idleMainLooperUntil { store.currentState.latestResult is Loaded }
        assertEquals(listOf("*804#"), ShadowCarrierUssd.getRequests())
        val result = (store.currentState.latestResult as Loaded).value as BalanceRequestResult.PrepaidBalanceRequestResult
        assertEquals(7.5f, result.balance)
        assertEquals("Birr", result.currency)
        // The service's request ends with the store's Completed (its collector resumes on the main looper).
        shadowOf(Looper.getMainLooper()).idle()
        service.destroy()
    }
}
