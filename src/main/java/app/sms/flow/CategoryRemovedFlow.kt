/*
 * Filters an untyped event stream down to CategoryRemoved events, passing each one through
 * unchanged.
 */
package app.sms.flow

import com.jalvelio.ephone.modules.sms.application.sms.SmsEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Passes on only category removed events. */
class CategoryRemovedFlow(val upstream: Flow<Any>): Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        // Upstream runs only while this flow is being collected, and every other event is dropped.
        upstream.collect { event ->
            if(event is SmsEvents.CategoryEvents.CategoryRemoved) collector.emit(event)
        }
    }
}
