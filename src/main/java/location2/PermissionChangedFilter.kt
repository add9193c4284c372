/*
 * Passes through only LocationEvents.LocationPermissionChanged values from an untyped event flow
 * and discards the rest.
 */
package location2

import app.ephone.libs.location.store.LocationEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PermissionChangedFilter(
    private val upstream: Flow<Any>
) : Flow<Any> {

    override suspend fun collect(collector: FlowCollector<Any>) {
        // Each collect call collects upstream again from the start, and the wrapper emits inline,
        // so a suspended downstream also suspends upstream.
        upstream.collect(PermissionChangedCollector(collector))
    }

    private class PermissionChangedCollector(
        private val downstream: FlowCollector<Any>
    ) : FlowCollector<Any> {
        override suspend fun emit(value: Any) {
            if (value is LocationEvents.LocationPermissionChanged) {
                downstream.emit(value)
            }
        }
    }
}
