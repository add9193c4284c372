package app.ephone.telecom.balance.state

import android.content.Intent
import app.ephone.features.quick_action.infrastructure.services.QuickActionsNotificationActionHandlerService
import com.jalvelio.ephone.StartTest
import com.jalvelio.ephone.StartedApp
import device.ussd.ShadowCarrierUssd
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import optional.Loaded
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

// The quick-action notification's "check balance" tap on the started app, one SIM on the carrier stand-in's operator
// 63601: the app's BalanceRequestStore finds the operator's check-balance goal in its bundled telecom configs and the
// goal's graph among those the backend serves, the USSD runner dials it silently, and the carrier's answer is the
// store's latest balance. One start a JVM, as StartTest.
@Config(shadows = [ShadowCarrierUssd::class])
class BalanceCheckStartTest : StartedApp() {
    @Test
    fun theCheckBalanceTapDialsTheOperatorAndKeepsTheBalance() = runBlocking<Unit> {
        activity = StartTest.startOnCarrier("63eb65e559d5d791133c6776")
        ShadowCarrierUssd.setBalance(12.0)

        val store = GlobalContext.get().get<BalanceRequestStore>()
        val completed = StartTest.afterAction({
            val tap = Intent(app, QuickActionsNotificationActionHandlerService::class.java).setAction("CheckBalance")
            Robolectric.buildService(QuickActionsNotificationActionHandlerService::class.java, tap).create().startCommand(0, 1)
        }) { store.eventFlow.first { it is BalanceRequestEvents.Completed || it is BalanceRequestEvents.Failed } }
        assertTrue("$completed", completed is BalanceRequestEvents.Completed)
        assertEquals(listOf("*804#"), StartTest.dialled())
        val result = (store.currentState.latestResult as Loaded).value as BalanceRequestResult.PrepaidBalanceRequestResult
        assertEquals(12f, result.balance)
        assertEquals("ETB", result.currency)
    }
}
