/*
 * Passes only succeeded and failed phone-number fetch events on to the wrapped collector and drops
 * every other event.
 */
package app.wallet.setting

import app.ephone.features.telecom.fetch_phone_number.state.FetchPhoneNumberEvent
import kotlinx.coroutines.flow.FlowCollector

class FetchPhoneNumberFilter<T>(
    val upstream: FlowCollector<T>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Each value is cast to FetchPhoneNumberEvent, so a value of any other type throws
        // ClassCastException.
        when (value as FetchPhoneNumberEvent) {
            is FetchPhoneNumberEvent.FetchPhoneNumberSucceededFor,
            is FetchPhoneNumberEvent.FetchPhoneNumberFailedFor -> {
                upstream.emit(value)
            }
            else -> Unit
        }
    }
}
