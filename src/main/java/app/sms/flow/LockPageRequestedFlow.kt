/*
 * Narrows an untyped event stream to lock-page requests; each collect call collects upstream anew
 * through a fresh filtering collector, so the filter is cold and keeps no state between
 * collections.
 */
package app.sms.flow

import com.jalvelio.ephone.modules.sms.application.sms.SmsEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only the [SmsEvents.LockEvents.LockSmsPageRequested] values from upstream.
 */
class LockPageRequestedFlow(
    private val upstream: Flow<Any?>,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(LockPageRequestedCollector<Any?>(collector))
    }

    class LockPageRequestedCollector<T>(
        private val downstream: FlowCollector<Any?>,
    ) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // Non-matching and null values are silently skipped.
            if (value is SmsEvents.LockEvents.LockSmsPageRequested) {
                downstream.emit(value)
            }
        }
    }
}
