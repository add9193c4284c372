package app.otp.eventfilter

import app.ephone.smartnotification.otp.store.OTPEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Filters stream of OTP events to only potential OTP messages.
 *
 * Selectively forwards events from upstream that are PotentialOTPMessageReceived.
 *
 * @param upstream Source flow of OTP events
 */
class PotentialOtpMessageFlow(
    private val upstream: Flow<Any?>) : Flow<Any?> {

    /**
     * Collect filtered events to downstream collector.
     *
     * @param collector Downstream consumer to receive filtered events
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // A new filter wraps each downstream collector, so every collect call gets its own
        // filtered pass over upstream.
        val filteringCollector = PotentialOtpMessageCollector(collector)
        upstream.collect(filteringCollector as FlowCollector<Any?>)
    }

    /**
     * Collector that filters for potential OTP messages.
     */
    internal class PotentialOtpMessageCollector<T>(
        private val downstream: FlowCollector<T>): FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Null and every other event type are dropped without suspending; matching events keep
            // their upstream order.
            if (value is OTPEvents.PotentialOTPMessageReceived) {
                downstream.emit(value as T)
            }
        }
    }
}
