/*
 * Narrows an untyped event stream to DeselectedAll selection events: collect wraps the downstream
 * collector in the nested collector, which forwards matching values and drops the rest.
 */
package app.sms.flow

import com.jalvelio.ephone.modules.sms.application.sms.SmsEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only the [SmsEvents.ThreadEvents.SelectionEvents.DeselectedAll] values
 * from upstream.
 */
class DeselectedAllFilterFlow(
    private val upstream: Flow<Any?>,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(DeselectedAllCollector<Any?>(collector))
    }

    class DeselectedAllCollector<T>(
        private val downstream: FlowCollector<Any?>,
    ) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // An is-check is false for null, so null values are dropped too.
            if (value is SmsEvents.ThreadEvents.SelectionEvents.DeselectedAll) {
                downstream.emit(value)
            }
        }
    }
}
