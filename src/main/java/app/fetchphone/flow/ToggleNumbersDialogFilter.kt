/*
 * Narrows an untyped event stream to ToggleNumbersDialog values, passing each match downstream
 * unchanged and in order.
 */
package app.fetchphone.flow

import app.ephone.features.telecom.fetch_phone_number.state.FetchPhoneNumberEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ToggleNumbersDialogFilter(
    @JvmField val upstream: Flow<Any>
) : Flow<FetchPhoneNumberEvent.ToggleNumbersDialog> {

    override suspend fun collect(collector: FlowCollector<FetchPhoneNumberEvent.ToggleNumbersDialog>) {
        // Non-matching values are dropped silently, and each collect re-collects upstream.
        val wrapper = FlowCollector<Any> { value ->
            if (value is FetchPhoneNumberEvent.ToggleNumbersDialog) {
                collector.emit(value)
            }
        }
        upstream.collect(wrapper)
    }
}
