package zenlalor

import app.ephone.features.telecom.fetch_phone_number.state.FetchPhoneNumberEvent

/**
 * Forwards only FetchPhoneNumberSucceededFor and FetchPhoneNumberFailedFor events to the wrapped collector.
 */
class PhoneNumberEventFilter(
    private val upstream: kotlinx.coroutines.flow.FlowCollector<FetchPhoneNumberEvent>
) : kotlinx.coroutines.flow.FlowCollector<FetchPhoneNumberEvent> {

    /**
     * Any other event type is dropped silently, which is why this when needs no else branch.
     */
    override suspend fun emit(value: FetchPhoneNumberEvent) {
        // Check if this is one of our target event types
        when (value) {
            is FetchPhoneNumberEvent.FetchPhoneNumberSucceededFor,
            is FetchPhoneNumberEvent.FetchPhoneNumberFailedFor -> {
                // The emit runs in the caller's coroutine, so a suspending upstream also suspends
                // the sender.
                upstream.emit(value)
            }
            else -> Unit
        }
    }
}
