/*
 * Filters an untyped flow to Resumed values by collecting the upstream through ResumedCollector,
 * which forwards each match to the downstream collector.
 */
package activityevents

import app.ephone.libs.activity_manager.Resumed
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ResumedFilter(val upstream: Flow<Any>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(ResumedCollector(collector))
    }

    class ResumedCollector(
        val collector: FlowCollector<Any>
    ) : FlowCollector<Any> {
        override suspend fun emit(value: Any) {
            // Non-matching values are skipped, so an upstream without Resumed values emits nothing
            // downstream.
            if (value is Resumed) collector.emit(value)
        }
    }
}
