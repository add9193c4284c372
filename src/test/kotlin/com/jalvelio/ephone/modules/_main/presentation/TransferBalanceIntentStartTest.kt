package com.jalvelio.ephone.modules._main.presentation

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.balance_transfer.store.BalanceTransferStore
import app.ephone.telecom.balance_transfer.application.balanceTransferStore.TransferState
import app.ephone.testing.SettledMainLooper
import com.jalvelio.ephone.EPhoneApplication
import com.jalvelio.ephone.StartTest
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import optional.Loaded
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import sk.UssdStep

// MainActivity's "ephone.action.transferBalance" intent on the started app (what the call-me-back notification's
// "transfer balance" action sends): the app's balance-transfer store opens its dialog for the number. The transfer
// itself, dialled through the carrier, is BalanceTransferThroughCarrierTest's. One start a JVM, as StartTest.
@RunWith(StartTest.Runner::class)
class TransferBalanceIntentStartTest {
    @get:Rule(order = -10) val settled = SettledMainLooper()

    private val app get() = ApplicationProvider.getApplicationContext<EPhoneApplication>()
    private var activity: ActivityController<MainActivity>? = null

    @After
    fun tearDown() = StartTest.stop(activity)

    @Test
    fun theIntentOpensTheTransferDialogForTheNumber() = runBlocking<Unit> {
        activity = StartTest.start(Intent(Intent.ACTION_MAIN))
        shadowOf(Looper.getMainLooper()).idle()
        val store = GlobalContext.get().get<BalanceTransferStore>()

        activity!!.newIntent(
            Intent("ephone.action.transferBalance").setComponent(ComponentName(app, MainActivity::class.java)).putExtra("number", "0911234567")
        )
        // MainActivity handles the intent on the main looper, which this thread runs.
        val initial = withTimeout(20_000) {
            while ((store.currentState.transferringState as? Loaded)?.value !is TransferState.Initial) {
                shadowOf(Looper.getMainLooper()).idle(); delay(50)
            }
            (store.currentState.transferringState as Loaded).value as TransferState.Initial
        }
        assertEquals("0911234567", initial.forNumber)
        assertEquals(UssdStep.EXTERNAL_INTENT, initial.source)
    }
}
