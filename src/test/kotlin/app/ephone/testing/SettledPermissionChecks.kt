package app.ephone.testing

import app.ephone.libs.permission.state.PermissionEvents
import app.ephone.libs.permission.state.PermissionStore
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import permission2.Permission

/**
 * The permission checks that the pages ask PermissionStore (one for the process) for look the context up in Koin on
 * Dispatchers.IO (PermissionServiceImpl). A test that shows such a page makes this before the page (it counts the checks
 * asked and answered) and calls [settle] before it stops Koin: one more check is asked after the page's (CALL_PHONE,
 * whose answer is this test's grant), and once it is seen, the page's are all counted; then all are answered.
 */
class SettledPermissionChecks {
    private val counting = CoroutineScope(Dispatchers.Unconfined)
    private val asked = AtomicInteger()
    private val answered = AtomicInteger()
    private val last = PermissionEvents.CheckStatus.Requested(Permission.CallPhone)
    private val lastAsked = AtomicBoolean()

    init {
        counting.launch {
            PermissionStore.eventFlow.collect {
                if (it is PermissionEvents.CheckStatus.Requested) asked.incrementAndGet()
                if (it is PermissionEvents.CheckStatus.Completed) answered.incrementAndGet()
                if (it === last) lastAsked.set(true)
            }
        }
    }

    fun settle() {
        PermissionStore.dispatch(last)
        runBlocking { withTimeout(10_000) { while (!lastAsked.get() || asked.get() != answered.get()) delay(10) } }
        counting.cancel()
    }
}
