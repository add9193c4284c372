/*
 * Narrows an untyped flow to Created values, and each collect call starts its own upstream
 * collection wrapped in CreatedCollector.
 */
package activityevents

import app.ephone.libs.activity_manager.Created
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CreatedFilter(val upstream: Flow<Any>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(CreatedCollector(collector))
    }

    class CreatedCollector(val collector: FlowCollector<Any>) : FlowCollector<Any> {
        override suspend fun emit(value: Any) {
            // Matches go out inline, so their upstream order is kept.
            if (value is Created) collector.emit(value)
        }
    }
}
