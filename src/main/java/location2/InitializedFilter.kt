/*
 * Passes through only LocationEvents.Initialized values from an untyped event flow and drops every
 * other value without error.
 */
package location2

import app.ephone.libs.location.store.LocationEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InitializedFilter(
    private val upstream: Flow<Any>
) : Flow<Any> {

    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(InitializedCollector(collector))
    }

    private class InitializedCollector(
        private val downstream: FlowCollector<Any>
    ) : FlowCollector<Any> {
        override suspend fun emit(value: Any) {
            // This type check is the only gate: values that do not match return without emitting,
            // so downstream never sees them.
            if (value is LocationEvents.Initialized) {
                downstream.emit(value)
            }
        }
    }
}
