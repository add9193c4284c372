package app.ephone.features.telecom.recharge_airtime.application.rechargeStore

import android.content.Intent
import app.analytics.recharge.RechargeStore
import com.jalvelio.ephone.StartTest
import com.jalvelio.ephone.StartedApp
import device.ussd.ShadowCarrierUssd
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import optional.Empty
import optional.Loaded
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.annotation.Config
import recharge.airtime.RechargeOutcome

// MainActivity's "ephone.action.recharge" intent on the started app, one SIM on the carrier stand-in's operator 63601:
// the recharge opens with the operators' recharge configs (bundled), and the voucher number typed there is run as
// 63601's recharge goal, its graph from the backend; the carrier credits the line with the voucher. One start a JVM, as
// StartTest.
@Config(shadows = [ShadowCarrierUssd::class])
class RechargeVoucherStartTest : StartedApp() {
    @Test
    fun theRechargeIntentRechargesTheLineWithTheVoucherTyped() = runBlocking<Unit> {
        activity = StartTest.startOnCarrier("63eb769bd87ddea60c2cec09")
        ShadowCarrierUssd.setBalance(2.0)
        ShadowCarrierUssd.addVoucher("12345678901234", 50.0)
        val store = GlobalContext.get().get<RechargeStore>()

        StartTest.afterIntents(activity!!, Intent("ephone.action.recharge")) {
            store.eventFlow.filterIsInstance<RechargeEvent.RechargeOpened>().first()
        }
        // The recharge view's voucher field and its "recharge".
        store.dispatch(RechargeEvent.PinInputChanged("12345678901234"))
        StartTest.idleUntil { store.currentState.takeIf { it.pin == "12345678901234" } }
        store.dispatch(RechargeEvent.RechargeRequested(withSimSubscription = Empty))

        val result = StartTest.idleUntil { store.currentState.rechargeResult as? Loaded }
        assertEquals(listOf("*705*12345678901234#"), StartTest.dialled())
        assertEquals(RechargeOutcome.Response("You have recharged 50.00 Birr. Your balance is 52.00 Birr"), result.value)
    }
}
