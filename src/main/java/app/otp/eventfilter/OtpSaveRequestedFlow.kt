package app.otp.eventfilter

import app.ephone.smartnotification.otp.store.OTPEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Filters stream of OTP events to only save requests.
 *
 * Selectively forwards events from upstream that are OTPSaveRequested.
 */
class OtpSaveRequestedFlow(
    private val upstream: Flow<Any?>): Flow<Any?> {

    /**
     * Collect filtered events to downstream collector.
     *
     * @param collector Downstream consumer to receive filtered events
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Each collect call builds its own filter, so several collectors never share state.
        val filteringCollector = OtpSaveRequestedCollector(collector)
        upstream.collect(filteringCollector as FlowCollector<Any?>)
    }

    /**
     * Collector that filters for OTP save requested events.
     */
    internal class OtpSaveRequestedCollector<T>(
        private val downstream: FlowCollector<T>): FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Anything not an OTPSaveRequested, including null, is skipped; matching events reach
            // downstream in order.
            if (value is OTPEvents.OTPSaveRequested) {
                downstream.emit(value as T)
            }
        }
    }
}
