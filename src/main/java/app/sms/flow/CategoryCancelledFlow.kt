/*
 * Filters a stream of category delete events down to the cancelled ones and passes them on
 * unchanged. Collection is cold: each collect call subscribes to the upstream again through a new
 * filtering collector.
 */
package app.sms.flow

import com.jalvelio.ephone.modules.sms.application.sms.SmsEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CategoryCancelledFlow(
    private val upstream: Flow<SmsEvents.CategoryEvents.DeleteEvents>
) : Flow<SmsEvents.CategoryEvents.DeleteEvents> {
    override suspend fun collect(collector: FlowCollector<SmsEvents.CategoryEvents.DeleteEvents>) {
        upstream.collect(CategoryCancelledCollector(collector))
    }

    class CategoryCancelledCollector(
        private val downstream: FlowCollector<SmsEvents.CategoryEvents.DeleteEvents>
    ) : FlowCollector<SmsEvents.CategoryEvents.DeleteEvents> {
        override suspend fun emit(value: SmsEvents.CategoryEvents.DeleteEvents) {
            // Other delete events are dropped silently, so downstream may receive nothing at all.
            if (value is SmsEvents.CategoryEvents.DeleteEvents.Cancelled) {
                downstream.emit(value)
            }
        }
    }
}
