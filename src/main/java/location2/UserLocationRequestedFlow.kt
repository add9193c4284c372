/*
 * Filters an untyped event flow, forwarding only LocationEvents.UserLocationRequested values
 * unchanged and discarding all others.
 */
package location2

import app.ephone.libs.location.store.LocationEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UserLocationRequestedFlow(
    val upstream: Flow<Any>
) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        // Upstream is collected again for each collector, and every matching event is re-emitted
        // in its original order.
        upstream.collect {
            when (it) {
                is LocationEvents.UserLocationRequested -> {
                    collector.emit(it)
                }

                else -> Unit
            }
        }
    }
}
