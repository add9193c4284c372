package app.otp.eventfilter

import app.ephone.smartnotification.otp.store.OTPEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Filters stream of OTP events to only save completions.
 *
 * Selectively forwards events from upstream that are OTPSaveCompleted.
 */
class OtpSaveCompletedFlow(
    private val upstream: Flow<Any?>): Flow<Any?> {

    /**
     * Collect filtered events to downstream collector.
     *
     * @param collector Downstream consumer to receive filtered events
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Collection ends when upstream completes or fails, and the failure propagates to this
        // caller.
        val filteringCollector = OtpSaveCompletedCollector(collector)
        upstream.collect(filteringCollector as FlowCollector<Any?>)
    }

    /**
     * Collector that filters for OTP save completed events.
     */
    internal class OtpSaveCompletedCollector<T>(
        private val downstream: FlowCollector<T>): FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Other events and null are discarded; only OTPSaveCompleted reaches downstream, in
            // the order received.
            if (value is OTPEvents.OTPSaveCompleted) {
                downstream.emit(value as T)
            }
        }
    }
}
