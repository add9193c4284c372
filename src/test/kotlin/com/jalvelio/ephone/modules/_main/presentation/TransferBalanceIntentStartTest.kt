package com.jalvelio.ephone.modules._main.presentation

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.telephony.TelephonyManager
import app.balance_transfer.store.BalanceTransferStore
import app.ephone.features.telecom.renmelix.state.RenmeLixStore
import app.ephone.features.telecom.renmelix.state.RenmeLixStoreEvents
import app.renmelix.RenmeLixResult
import app.telecom.error.OperatorLoadError
import app.ephone.telecom.balance_transfer.application.balanceTransferStore.TransferState
import com.jalvelio.ephone.StartTest
import com.jalvelio.ephone.StartedApp
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import optional.Loaded
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import sk.UssdStep

// MainActivity's "ephone.action.transferBalance" intent on the started app (what the call-me-back notification's
// "transfer balance" action sends): the app's balance-transfer store opens its dialog for the number. The transfer
// itself, dialled through the carrier, is BalanceTransferThroughCarrierTest's. Then "ephone.action.sendRenmeLix": the
// call-me-back store takes the request for the number, finds the network's operator and its configs on the server (whose
// stand-in serves none for call me back: the request is sent through the carrier in RenmeLixRequestThroughCarrierTest).
// One start a JVM, as StartTest.
class TransferBalanceIntentStartTest : StartedApp() {
    @Test
    fun theTransferAndCallMeBackIntentsReachTheirStores() = runBlocking<Unit> {
        // The phone's network is the carrier 63601 (as CarrierLine has it); the app may call and read the phone state,
        // which the operator's lookup asks for.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE)
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setNetworkOperator("63601")
        activity = StartTest.start(Intent(Intent.ACTION_MAIN))
        shadowOf(Looper.getMainLooper()).idle()
        val store = GlobalContext.get().get<BalanceTransferStore>()

        activity!!.newIntent(
            Intent("ephone.action.transferBalance").setComponent(ComponentName(app, MainActivity::class.java)).putExtra("number", "0911234567")
        )
        // MainActivity handles the intent on the main looper, which this thread runs.
        val initial = StartTest.idleUntil { (store.currentState.transferringState as? Loaded)?.value as? TransferState.Initial }
        assertEquals("0911234567", initial.forNumber)
        assertEquals(UssdStep.EXTERNAL_INTENT, initial.source)

        val renmeLix = GlobalContext.get().get<RenmeLixStore>()
        val outcome = StartTest.afterIntents(activity!!, Intent("ephone.action.sendRenmeLix").putExtra("number", "0911234567")) {
            renmeLix.eventFlow.filterIsInstance<RenmeLixStoreEvents.SendEvents>().first { it is RenmeLixStoreEvents.SendEvents.Failed || it is RenmeLixStoreEvents.SendEvents.Completed }
        }
        assertEquals(
            RenmeLixStoreEvents.SendEvents.Failed(RenmeLixResult.ConfigurationFailure(OperatorLoadError.OperatorNotSupported("63601"))),
            outcome,
        )
    }
}
