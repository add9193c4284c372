package app.ephone.call.core.state.callBlocking

import android.app.Application
import blocking.BlockingFailure
import blocking.CallBlockingSource
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import result.Result

// Runs on a plain Application: EPhoneApplication's onCreate starts the whole app and keeps process-wide state, so only the start tests run it.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CallBlockingStoreTest {

    /** The platform's blocked-number list, kept in memory. */
    private class InMemoryBlockedNumbers(vararg numbers: String) : CallBlockingSource {
        val numbers = numbers.toMutableList()
        override suspend fun blockNumber(number: String) = numbers.add(number)
        override suspend fun unblockNumber(number: String) = numbers.removeAll { it == number }
        override suspend fun getBlockedNumbers(): Result<BlockingFailure, List<String>> = Result.Success(numbers.toList())
    }

    @Test
    fun blockAndUnblockACallerThroughTheStore() = runBlocking {
        val platform = InMemoryBlockedNumbers("0911000000")
        val store = CallBlockingStore(CallBlockingEffectHandler(platform))

        // The store's own state is awaited (its events pass without replay).
        store.dispatch(CallBlockingEvent.BlockedNumbersRequested)
        val loaded = withTimeout(10_000) { store.getStateFlow().first { it.blockedNumbers.isNotEmpty() } }
        assertEquals(listOf("0911000000"), loaded.blockedNumbers)
        assertEquals(false, loaded.requesting)

        store.dispatch(CallBlockingEvent.BlockNumberRequested("0922123456"))
        val blocked = withTimeout(10_000) { store.getStateFlow().first { "0922123456" in it.blockedNumbers && !it.changingBlockState } }
        assertEquals(false, blocked.changingBlockState)
        assertEquals(listOf("0911000000", "0922123456"), platform.numbers)

        store.dispatch(CallBlockingEvent.UnblockNumberRequested("0911000000"))
        val unblocked = withTimeout(10_000) { store.getStateFlow().first { "0911000000" !in it.blockedNumbers && !it.changingBlockState } }
        assertEquals(listOf("0922123456"), unblocked.blockedNumbers)
        assertEquals(listOf("0922123456"), platform.numbers)
    }
}
