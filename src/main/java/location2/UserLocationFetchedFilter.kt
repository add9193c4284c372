/*
 * Passes through only LocationEvents.UserLocationFetched values from an untyped event flow and
 * silently discards the rest.
 */
package location2

import app.ephone.libs.location.store.LocationEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UserLocationFetchedFilter(
    private val upstream: Flow<Any>
) : Flow<Any> {

    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(UserLocationFetchedCollector(collector))
    }

    private class UserLocationFetchedCollector(
        private val downstream: FlowCollector<Any>
    ) : FlowCollector<Any> {
        override suspend fun emit(value: Any) {
            // Subtypes of UserLocationFetched also pass, because the check uses "is" rather than
            // an exact class comparison.
            if (value is LocationEvents.UserLocationFetched) {
                downstream.emit(value)
            }
        }
    }
}
