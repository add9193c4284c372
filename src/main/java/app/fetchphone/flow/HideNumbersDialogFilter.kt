/*
 * Narrows an untyped event stream to HideNumbersDialog values, passing each match downstream
 * unchanged and in order.
 */
package app.fetchphone.flow

import app.ephone.features.telecom.fetch_phone_number.state.FetchPhoneNumberEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HideNumbersDialogFilter(
    @JvmField val upstream: Flow<Any>
) : Flow<FetchPhoneNumberEvent.HideNumbersDialog> {

    override suspend fun collect(collector: FlowCollector<FetchPhoneNumberEvent.HideNumbersDialog>) {
        // Non-matching values are dropped silently, and each collect re-collects upstream.
        val wrapper = FlowCollector<Any> { value ->
            if (value is FetchPhoneNumberEvent.HideNumbersDialog) {
                collector.emit(value)
            }
        }
        upstream.collect(wrapper)
    }
}
