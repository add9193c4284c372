/*
 * Narrows an untyped flow to NewIntent values by collecting the upstream through a collector that
 * forwards each match and drops the rest.
 */
package activityevents

import app.ephone.libs.activity_manager.NewIntent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NewIntentFilter(val upstream: Flow<Any>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(NewIntentCollector(collector))
    }

    class NewIntentCollector(
        val collector: FlowCollector<Any>
    ) : FlowCollector<Any> {
        override suspend fun emit(value: Any) {
            // Forwarding inline means upstream waits while the downstream handles each match.
            if (value is NewIntent) collector.emit(value)
        }
    }
}
