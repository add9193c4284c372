/*
 * Lets only Paused values through from an untyped flow; collect wraps the downstream collector and
 * hands it to the upstream.
 */
package activityevents

import app.ephone.libs.activity_manager.Paused
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PausedFilter(val upstream: Flow<Any>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(PausedCollector(collector))
    }

    class PausedCollector(val collector: FlowCollector<Any>) : FlowCollector<Any> {
        override suspend fun emit(value: Any) {
            // Any other value is discarded; matches keep their upstream order.
            if (value is Paused) collector.emit(value)
        }
    }
}
