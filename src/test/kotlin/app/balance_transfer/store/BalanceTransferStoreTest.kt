package app.balance_transfer.store

import android.app.Application
import android.os.Looper
import app.ephone.balance_transfer.BalanceTransferRequestRepository
import app.ephone.telecom.balance_transfer.application.balanceTransferStore.BalanceTransferStoreEffects
import app.ephone.telecom.balance_transfer.application.balanceTransferStore.BalanceTransferStoreEvents
import app.ephone.telecom.balance_transfer.application.balanceTransferStore.TransferState
import app.telecom.sim.SimSubscription
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import optional.Empty
import optional.Loaded
import optional.Optional
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import result.Result
import sk.BalanceTransferRequest
import sk.TransferFailure
import sk.UssdResult
import sk.UssdStep
import usecases2.BalanceTransferExecutor
import vk.AmountValidationResult

// The balance-transfer dialog's store: a typed amount that is not a number is refused when the user sends (the error
// shows and no transfer starts); a valid one runs the transfer and the attempt is recorded before the store empties.
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BalanceTransferStoreTest {
    private val executed = CompletableDeferred<Pair<String, Float>>()
    private val saved = CompletableDeferred<BalanceTransferRequest>()
    private val executor = object : BalanceTransferExecutor {
        override suspend fun execute(forNumber: String, amount: Float, withSimSubscription: Optional<SimSubscription>): Result<TransferFailure, UssdResult> {
            executed.complete(forNumber to amount)
            return Result.Success(UssdResult.Response("63601", "You have sent 5 Birr"))
        }
    }
    private val repository = object : BalanceTransferRequestRepository {
        override suspend fun save(request: BalanceTransferRequest) {
            saved.complete(request)
        }
    }

    private fun idleMainLooperUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun initial(state: BalanceTransferStoreState) = (state.transferringState as? Loaded)?.value as? TransferState.Initial

    @Test
    fun anAmountThatIsNotANumberIsRefused() = runBlocking<Unit> {
        val store = BalanceTransferStore(BalanceTransferStoreEffects(repository, executor))
        store.dispatch(BalanceTransferStoreEvents.TransferInitiated(forNumber = "0911234567", source = UssdStep.DIALER_PAD))
        withTimeout(10_000) { store.getStateFlow().first { initial(it) != null } }
        store.dispatch(BalanceTransferStoreEvents.AmountChanged("12a"))
        withTimeout(10_000) { store.getStateFlow().first { initial(it)?.amount == "12a" } }

        store.dispatch(BalanceTransferStoreEvents.TransferRequested(Empty))

        val refused = withTimeout(10_000) { store.getStateFlow().first { initial(it)?.shouldShowError == true } }
        assertEquals(AmountValidationResult.NotANumberAmount, initial(refused)!!.amountFailure)
        assertTrue(!executed.isCompleted)
    }

    @Test
    fun aValidAmountIsTransferredAndRecorded() = runBlocking<Unit> {
        val store = BalanceTransferStore(BalanceTransferStoreEffects(repository, executor))
        store.dispatch(BalanceTransferStoreEvents.TransferInitiated(forNumber = "0911234567", source = UssdStep.DIALER_PAD))
        withTimeout(10_000) { store.getStateFlow().first { initial(it) != null } }
        store.dispatch(BalanceTransferStoreEvents.AmountChanged("5"))
        withTimeout(10_000) { store.getStateFlow().first { initial(it)?.amount == "5" } }

        store.dispatch(BalanceTransferStoreEvents.TransferRequested(Empty))

        // The effects run the transfer on the main dispatcher: the test runs the main looper until it is recorded.
        idleMainLooperUntil { saved.isCompleted }
        assertEquals("0911234567" to 5f, executed.getCompleted())
        val record = saved.getCompleted()
        assertEquals(Result.Success(UssdResult.Response("63601", "You have sent 5 Birr")), record.result)
        idleMainLooperUntil { store.currentState.transferringState is Empty }
    }
}
