/*
 * Forwards only Selected events from an untyped upstream flow and drops every other value, null
 * included, without error. Downstream sees matches in upstream order, and each emit suspends until
 * the downstream collector returns.
 */
package app.sms.flow

import com.jalvelio.ephone.modules.sms.application.sms.SmsEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SmsSelectedFilterFlow(
    private val upstream: Flow<Any?>
) : Flow<Any?> {

    override suspend fun collect(
        collector: FlowCollector<Any?>
    ) {
        upstream.collect(
            SmsSelectedFilter(collector)
        )
    }

    private class SmsSelectedFilter<T>(
        private val collector: FlowCollector<T>
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            if (value is SmsEvents.ThreadEvents.SelectionEvents.Selected) {
                collector.emit(value)
            }
        }
    }
}
