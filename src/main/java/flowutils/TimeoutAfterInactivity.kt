package flowutils

import app.ephone.core.state.accessibility.AccessibilityEvents
import app.ephone.core.utils.AccessibilityEventsTimeoutException
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.produceIn
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Passes the system events on, and fails with AccessibilityEventsTimeoutException (carrying the last
 * event seen) when none comes for timeoutMillis, the first included.
 */
internal fun Flow<AccessibilityEvents.System>.timeoutAfterInactivity(timeoutMillis: Long): Flow<AccessibilityEvents.System> =
    flow {
        coroutineScope {
            val events: ReceiveChannel<AccessibilityEvents.System> = this@timeoutAfterInactivity.produceIn(this)
            var last: AccessibilityEvents.System? = null
            while (true) {
                val next = withTimeoutOrNull(timeoutMillis) { events.receiveCatching() }
                    ?: throw AccessibilityEventsTimeoutException(
                        last ?: AccessibilityEvents.System.ContentChanged("", app.ussd.UssdStep.None, System.currentTimeMillis())
                    )
                val event = next.getOrNull() ?: break
                last = event
                emit(event)
            }
        }
    }
