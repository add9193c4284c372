/*
 * Passes on only Started values from an untyped flow by collecting the upstream through a
 * collector that checks each value.
 */
package activityevents

import app.ephone.libs.activity_manager.Started
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StartedFilter(val upstream: Flow<Any>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(StartedCollector(collector))
    }

    class StartedCollector(val collector: FlowCollector<Any>) : FlowCollector<Any> {
        override suspend fun emit(value: Any) {
            // A match suspends here until the downstream collector returns; any other value is
            // dropped.
            if (value is Started) collector.emit(value)
        }
    }
}
