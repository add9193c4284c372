/*
 * Passes through only the PermissionDenied values of an untyped event stream, in upstream order.
 */
package app.fetchphone.flow

import app.ephone.features.telecom.fetch_phone_number.state.FetchPhoneNumberEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PermissionDeniedFilter(
    @JvmField val upstream: Flow<Any>
) : Flow<Any> {

    override suspend fun collect(collector: FlowCollector<Any>) {
        // The output stays typed as Any, so downstream code has to cast it itself; all other
        // values are dropped.
        val wrapper = FlowCollector<Any> { value ->
            if (value is FetchPhoneNumberEvent.PermissionDenied) {
                collector.emit(value)
            }
        }
        upstream.collect(wrapper)
    }
}
