/*
 * Filters an untyped event flow, forwarding only LocationEvents.RequestPermission values unchanged
 * and ignoring all others.
 */
package location2

import app.ephone.libs.location.store.LocationEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RequestPermissionFlow(
    val upstream: Flow<Any>
) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        // Upstream is collected anew on every collect call, and emission suspends until the
        // downstream collector accepts the value.
        upstream.collect {
            when (it) {
                is LocationEvents.RequestPermission -> {
                    collector.emit(it)
                }

                else -> Unit
            }
        }
    }
}
