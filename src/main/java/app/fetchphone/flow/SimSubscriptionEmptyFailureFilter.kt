/*
 * Narrows an untyped event stream to SimSubscriptionEmptyFailure values, forwarding each one
 * unchanged and in upstream order.
 */
package app.fetchphone.flow

import app.ephone.features.telecom.fetch_phone_number.state.FetchPhoneNumberEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SimSubscriptionEmptyFailureFilter(
    @JvmField val upstream: Flow<Any>
) : Flow<FetchPhoneNumberEvent.SimSubscriptionEmptyFailure> {

    override suspend fun collect(collector: FlowCollector<FetchPhoneNumberEvent.SimSubscriptionEmptyFailure>) {
        // Every other value is dropped without error, and each collect starts a new upstream
        // collection.
        val wrapper = FlowCollector<Any> { value ->
            if (value is FetchPhoneNumberEvent.SimSubscriptionEmptyFailure) {
                collector.emit(value)
            }
        }
        upstream.collect(wrapper)
    }
}
