/*
 * Forwards only thread Lock events from an untyped upstream flow and silently drops every other
 * value, null included. Matches keep their upstream order, and each emit suspends until the
 * downstream collector returns.
 */
package app.sms.flow

import com.jalvelio.ephone.modules.sms.application.sms.SmsEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SmsLockFilterFlow(
    private val upstream: Flow<Any?>
) : Flow<Any?> {

    override suspend fun collect(
        collector: FlowCollector<Any?>
    ) {
        upstream.collect(
            SmsLockFilter(collector)
        )
    }

    private class SmsLockFilter<T>(
        private val collector: FlowCollector<T>
    ) : FlowCollector<T> {

        override suspend fun emit(value: T) {
            if (value is SmsEvents.ThreadEvents.ThreadLockEvents.Lock) {
                collector.emit(value)
            }
        }
    }
}
