package usecases2

import adapter.AppActionExecutor
import android.app.Application
import app.ephone.actions.ActionRegistry
import kotlinx.coroutines.runBlocking
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import result.Result
import app.balance_transfer.store.BalanceTransferStore
import app.balance_transfer.store.BalanceTransferStoreState
import app.ephone.balance_transfer.BalanceTransferRequestRepositoryImpl
import app.ephone.telecom.balance_transfer.application.balanceTransferStore.BalanceTransferStoreEffects
import app.ephone.telecom.balance_transfer.application.balanceTransferStore.BalanceTransferStoreEvents
import app.ephone.telecom.balance_transfer.application.balanceTransferStore.TransferState
import device.ussd.ShadowCarrierUssd
import optional.Empty
import optional.Loaded
import redux.Middleware
import sk.TransferFailure
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sk.UssdStep
import telecom.CarrierLine

// A balance transfer from the dialog's store, end to end: BalanceTransferStore's effects run MakeBalanceTransfer, which
// finds the line's operator (TelephonyManager), its send-airtime config (TelecomRepository over the Room table) and the
// config's USSD goal (the graph gateway); the USSD runner dials the goal with the number and amount, the carrier
// stand-in moves the airtime, and the attempt is stored in Room by BalanceTransferRequestRepositoryImpl.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowCarrierUssd::class])
class BalanceTransferThroughCarrierTest {
    private val line = CarrierLine()

    @Before
    fun setUp() {
        line.start()
    }

    @After
    fun tearDown() {
        line.stop()
    }

    private fun storedTransfers(): List<List<Any?>> =
        line.database.openHelper.readableDatabase
            .query("SELECT forNumber, amount, resultType, resultDataOperatorId, resultDataResponseText FROM BalanceTransferRequestDBModel")
            .use { row ->
                buildList {
                    while (row.moveToNext()) add(listOf(row.getString(0), row.getInt(1), row.getString(2), row.getString(3), row.getString(4)))
                }
            }

    // Opened through its route, /action/transfer_balance, with the link the drop zone's "transfer balance" builds: the
    // action registry's handler hands it to the app's store, whose dialog then takes the amount.
    @Test
    fun aTransferOpenedByItsRouteIsDialledAndRecorded() {
        ShadowCarrierUssd.setBalance(20.0)
        val store = BalanceTransferStore(
            BalanceTransferStoreEffects(
                BalanceTransferRequestRepositoryImpl(line.database.listProcessor()),
                MakeBalanceTransfer(line.runner, line.telecom),
            )
        )
        loadKoinModules(module { single { store } })
        fun initial() = (store.currentState.transferringState as? Loaded)?.value as? TransferState.Initial

        val link = """https://deeplinks.example/action/transfer_balance?param={"forNumber":"0911234567", "source":"DRAG_AND_DROP"}"""
        assertTrue(runBlocking { AppActionExecutor(line.context, ActionRegistry.actions).executeFromDeeplink(link) } is Result.Success)
        line.idleMainLooperUntil { initial() != null }
        assertEquals("0911234567", initial()!!.forNumber)
        store.dispatch(BalanceTransferStoreEvents.AmountChanged("5"))
        line.idleMainLooperUntil { initial()?.amount == "5" }
        store.dispatch(BalanceTransferStoreEvents.TransferRequested(Empty))

        line.idleMainLooperUntil { storedTransfers().isNotEmpty() }
        assertEquals(listOf("*806*0911234567*5.0#"), ShadowCarrierUssd.getRequests())
        // The row keeps the operator of the SIM the request named: none here (the line's own SIM was used).
        assertEquals(
            listOf(listOf("0911234567", 5, "RESPONSE", null, "You have sent 5.00 Birr to 0911234567. Your balance is 15.00 Birr")),
            storedTransfers(),
        )
        // The store empties once the transfer is over.
        line.idleMainLooperUntil { store.currentState.transferringState is Empty }
    }

    @Test
    fun aNumberTheOperatorsFormatRejectsIsRefusedWithoutDialling() {
        val store = BalanceTransferStore(
            BalanceTransferStoreEffects(
                BalanceTransferRequestRepositoryImpl(line.database.listProcessor()),
                MakeBalanceTransfer(line.runner, line.telecom),
            )
        )
        val failures = mutableListOf<TransferFailure>()
        store.addMiddleware(object : Middleware<BalanceTransferStoreState, BalanceTransferStoreEvents> {
            override suspend fun onEvent(
                dispatch: (BalanceTransferStoreEvents) -> Unit, event: BalanceTransferStoreEvents,
                oldState: BalanceTransferStoreState, newState: BalanceTransferStoreState,
            ) {
                if (event is BalanceTransferStoreEvents.TransferFailed) synchronized(failures) { failures += event.balanceTransferRequestFailure }
            }
        })
        fun initial() = (store.currentState.transferringState as? Loaded)?.value as? TransferState.Initial

        store.dispatch(BalanceTransferStoreEvents.TransferInitiated(forNumber = "12345", source = UssdStep.DIALER_PAD))
        line.idleMainLooperUntil { initial() != null }
        store.dispatch(BalanceTransferStoreEvents.AmountChanged("5"))
        line.idleMainLooperUntil { initial()?.amount == "5" }
        store.dispatch(BalanceTransferStoreEvents.TransferRequested(Empty))

        // The refusal is recorded (the number and amount of the attempt), the dialog's store empties, and the failure
        // that the dialog shows as "invalid phone number" is dispatched; the carrier is never asked.
        line.idleMainLooperUntil { storedTransfers().isNotEmpty() && synchronized(failures) { failures.isNotEmpty() } }
        assertEquals(listOf(TransferFailure.InvalidPhoneNumber("12345")), synchronized(failures) { failures.toList() })
        assertEquals(listOf("12345", 5), storedTransfers().single().take(2))
        assertEquals(emptyList<String>(), ShadowCarrierUssd.getRequests())
        line.idleMainLooperUntil { store.currentState.transferringState is Empty }
    }
}
