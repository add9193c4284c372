package com.jalvelio.ephone.modules.telecom.credit.application

import android.content.Intent
import app.credit.events.CreditStore
import app.credit.events.CreditStoreEventProcessor
import app.credit.usecase.GetCreditResult
import com.jalvelio.ephone.StartTest
import com.jalvelio.ephone.StartedApp
import device.ussd.ShadowCarrierUssd
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.annotation.Config
import routes.CreditPageRoute

// MainActivity's "ephone.action.getCredit" intent on the started app, one SIM on the carrier stand-in's operator 63601:
// the credit page opens with its credits, and its "get credit" for the first one sends the credit's USSD code through
// the app's UssdService; the carrier lends the airtime, and its answer is the request's result. One start a JVM, as StartTest.
@Config(shadows = [ShadowCarrierUssd::class])
class GetCreditStartTest : StartedApp() {
    @Test
    fun theGetCreditIntentsPageGetsACreditFromTheCarrier() = runBlocking<Unit> {
        activity = StartTest.startOnCarrier()
        StartTest.afterIntents(activity!!, Intent("ephone.action.getCredit")) {
            StartTest.pushedPages().first { it.route == CreditPageRoute.route }
        }
        // The page shows (CreditModule's route opens it in the store): its credits load.
        CreditStoreEventProcessor.dispatch(CreditStoreEvents.PageOpened)
        val credit = StartTest.idleUntil { CreditStore.currentState.credits.firstOrNull() }

        val got = async(Dispatchers.Default, CoroutineStart.UNDISPATCHED) {
            CreditStore.eventFlow.filterIsInstance<CreditStoreEvents.GetCreditCompleted>().first()
        }
        CreditStoreEventProcessor.dispatch(CreditStoreEvents.GetCreditRequested(credit))
        assertEquals(
            GetCreditResult.UnknownResponse("You have received a credit of 100.00 Birr. You owe 110.00 Birr"),
            StartTest.idleUntil { got.takeIf { it.isCompleted } }.await().result,
        )
        assertEquals(listOf("*810*1*100#"), StartTest.dialled())
    }
}
