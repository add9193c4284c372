/*
 * Narrows a stream of SMS events to category-edit Cancelled events. Each collect runs the upstream
 * once through a private collector that passes on matching events and drops all others.
 */
package app.sms.flow

import com.jalvelio.ephone.modules.sms.application.sms.SmsEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CancelledEventFlow(private val upstream: Flow<SmsEvents>) : Flow<SmsEvents> {

    override suspend fun collect(collector: FlowCollector<SmsEvents>) {
        upstream.collect(CancelledEventCollector(collector))
    }

    private class CancelledEventCollector<T>(private val collector: FlowCollector<SmsEvents>) : FlowCollector<T> {

        override suspend fun emit(value: T) {
            // Only this one event type is forwarded, and nothing is buffered.
            if (value is SmsEvents.CategoryEvents.EditCategoryEvents.Cancelled) {
                collector.emit(value)
            }
        }
    }
}
