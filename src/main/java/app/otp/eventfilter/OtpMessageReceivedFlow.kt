package app.otp.eventfilter

import app.ephone.smartnotification.otp.store.OTPEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Filters stream of OTP events to only received OTP messages.
 *
 * Selectively forwards events from upstream that are OTPMessageReceived.
 */
class OtpMessageReceivedFlow(
    private val upstream: Flow<Any?>): Flow<Any?> {

    /**
     * Collect filtered events to downstream collector.
     *
     * @param collector Downstream consumer to receive filtered events
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Upstream runs in the caller's coroutine, and its exceptions reach the caller unchanged.
        val filteringCollector = OtpMessageReceivedCollector(collector)
        upstream.collect(filteringCollector as FlowCollector<Any?>)
    }

    /**
     * Collector that filters for OTP message received events.
     */
    internal class OtpMessageReceivedCollector<T>(
        private val downstream: FlowCollector<T>): FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Only OTPMessageReceived passes; null and all other events are skipped, and ordering
            // is preserved.
            if (value is OTPEvents.OTPMessageReceived) {
                downstream.emit(value as T)
            }
        }
    }
}
