/*
 * Narrows an untyped event stream to ShowNumbersDialog values, passing each match downstream
 * unchanged and in order.
 */
package app.fetchphone.flow

import app.ephone.features.telecom.fetch_phone_number.state.FetchPhoneNumberEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ShowNumbersDialogFilter(
    @JvmField val upstream: Flow<Any>
) : Flow<FetchPhoneNumberEvent.ShowNumbersDialog> {

    override suspend fun collect(collector: FlowCollector<FetchPhoneNumberEvent.ShowNumbersDialog>) {
        // Other values are dropped silently, and each collect re-collects upstream.
        val wrapper = FlowCollector<Any> { value ->
            if (value is FetchPhoneNumberEvent.ShowNumbersDialog) {
                collector.emit(value)
            }
        }
        upstream.collect(wrapper)
    }
}
