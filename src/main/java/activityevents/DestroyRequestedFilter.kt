/*
 * Keeps only ActivityManagerEvents.DestroyRequested values from an untyped flow; collecting this
 * filter collects the upstream through DestroyRequestedCollector, which checks each value.
 */
package activityevents

import app.ephone.libs.activity_manager.ActivityManagerEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DestroyRequestedFilter(val upstream: Flow<Any>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(DestroyRequestedCollector(collector))
    }

    class DestroyRequestedCollector(
        val collector: FlowCollector<Any>
    ) : FlowCollector<Any> {
        override suspend fun emit(value: Any) {
            // Non-matching values are skipped without error, so the downstream may see nothing.
            if (value is ActivityManagerEvents.DestroyRequested) collector.emit(value)
        }
    }
}
