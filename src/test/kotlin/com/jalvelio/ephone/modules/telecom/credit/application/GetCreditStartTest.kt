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
import app.ephone.navigation.state.NavigationStore
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.annotation.Config
import routes.CreditPageRoute

// MainActivity's "ephone.action.getCredit" intent starts the app, one SIM on the carrier stand-in's operator 63601: past
// the first-run pages, the credit page shows (the push waits for the nav host's first page) with its credits, and its
// "get credit" for the first one sends the credit's USSD code through the app's UssdService; the carrier lends the
// airtime, and its answer is the request's result. One start a JVM, as StartTest.
@Config(shadows = [ShadowCarrierUssd::class])
class GetCreditStartTest : StartedApp() {
    @Test
    fun theGetCreditIntentsPageGetsACreditFromTheCarrier() = runBlocking<Unit> {
        activity = StartTest.startOnCarrier(intent = Intent("ephone.action.getCredit"))
        StartTest.pastFirstRun()
        val navigation = GlobalContext.get().get<NavigationStore>()
        StartTest.idleUntil { navigation.currentState.currentCommand?.route?.takeIf { it.startsWith(CreditPageRoute.route.path) } }
        // The page shows (CreditModule's route opens it in the store): its credits load.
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
