/*
 * Passes on only ActivityManagerEvents.CreateRequested values from an untyped flow, by collecting
 * the upstream through a collector that checks each emitted value.
 */
package activityevents

import app.ephone.libs.activity_manager.ActivityManagerEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CreateRequestedFilter(val upstream: Flow<Any>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(CreateRequestedCollector(collector))
    }

    class CreateRequestedCollector(
        val collector: FlowCollector<Any>
    ) : FlowCollector<Any> {
        override suspend fun emit(value: Any) {
            // Other values are dropped; a match suspends here until the downstream collector
            // returns.
            if (value is ActivityManagerEvents.CreateRequested) collector.emit(value)
        }
    }
}
