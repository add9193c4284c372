package com.jalvelio.ephone.modules._main.presentation

import android.content.ComponentName
import android.content.Intent
import app.balance_transfer.store.BalanceTransferStore
import app.ephone.features.telecom.renmelix.state.CallMeBackStore
import app.ephone.features.telecom.renmelix.state.CallMeBackStoreEvents
import app.ephone.telecom.balance_transfer.application.balanceTransferStore.BalanceTransferStoreEvents
import app.ephone.telecom.balance_transfer.application.balanceTransferStore.TransferState
import app.renmelix.CallMeBackRequestResult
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
import sk.UssdResult
import sk.UssdStep

// MainActivity's "ephone.action.transferBalance" intent on the started app (what the call-me-back notification's
// "transfer balance" action sends), one SIM on the carrier stand-in's operator 63601: the app's balance-transfer store
// opens its dialog for the number, and the amount confirmed there is sent through the operator's send-airtime goal (the
// bundled telecom config's, its graph from the backend), which the carrier answers. Then "ephone.action.sendRenmeLix":
// the call-me-back store sends the request for the number through the operator's call-me-back goal, and the carrier
// passes it on. One start a JVM, as StartTest.
@Config(shadows = [ShadowCarrierUssd::class])
class TransferBalanceIntentStartTest : StartedApp() {
    @Test
    fun theTransferAndCallMeBackIntentsGoThroughTheCarrier() = runBlocking<Unit> {
        activity = StartTest.startOnCarrier("63ebe46d3da3b0f1463e25c9", "63ebd8b13da3b0f1463e2597")
        ShadowCarrierUssd.setBalance(20.0)
        val store = GlobalContext.get().get<BalanceTransferStore>()

        StartTest.pastFirstRun()
        activity!!.newIntent(
            Intent("ephone.action.transferBalance").setComponent(ComponentName(app, MainActivity::class.java)).putExtra("number", "0911234567")
        )
        // MainActivity handles the intent on the main looper, which this thread runs.
        val initial = StartTest.idleUntil { (store.currentState.transferringState as? Loaded)?.value as? TransferState.Initial }
        assertEquals("0911234567", initial.forNumber)
        assertEquals(UssdStep.EXTERNAL_INTENT, initial.source)
        // The dialog's amount and its "transfer".
        store.dispatch(BalanceTransferStoreEvents.AmountChanged("5"))
        StartTest.idleUntil { ((store.currentState.transferringState as? Loaded)?.value as? TransferState.Initial)?.takeIf { it.amount == "5" } }
        val outcome = StartTest.afterAction({ store.dispatch(BalanceTransferStoreEvents.TransferRequested(Empty)) }) {
            store.eventFlow.first { it is BalanceTransferStoreEvents.TransferCompleted || it is BalanceTransferStoreEvents.TransferFailed }
        }
        assertEquals("$outcome", listOf("*806*0911234567*5.0#"), StartTest.dialled())
        assertEquals(
            UssdResult.Response("63601", "You have sent 5.00 Birr to 0911234567. Your balance is 15.00 Birr"),
            (outcome as BalanceTransferStoreEvents.TransferCompleted).balanceTransferRequest.result.getOrNull(),
        )

        val callMeBack = GlobalContext.get().get<CallMeBackStore>()
        val sent = StartTest.afterIntents(activity!!, Intent("ephone.action.sendRenmeLix").putExtra("number", "0911234567")) {
            callMeBack.eventFlow.filterIsInstance<CallMeBackStoreEvents.SendEvents>().first { it is CallMeBackStoreEvents.SendEvents.Failed || it is CallMeBackStoreEvents.SendEvents.Completed }
        }
        assertEquals(
            CallMeBackStoreEvents.SendEvents.Completed(CallMeBackRequestResult("Dear customer,your operation is successful. Thank you.")),
            sent,
        )
        assertEquals(listOf("0911234567"), ShadowCarrierUssd.getCallMeBackRequests())
    }
}
