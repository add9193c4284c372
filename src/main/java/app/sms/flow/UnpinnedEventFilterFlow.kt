package app.sms.flow

import com.jalvelio.ephone.modules.sms.application.sms.SmsEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Cold flow: each collect subscribes to upstream afresh.
 */
class UnpinnedEventFilterFlow(
    private val upstream: Flow<SmsEvents>
) : Flow<SmsEvents.ThreadEvents.PinEvents.Unpinned> {
    override suspend fun collect(collector: FlowCollector<SmsEvents.ThreadEvents.PinEvents.Unpinned>) {
        upstream.collect(UnpinnedEventCollector(collector))
    }

    // Filter: Only pass through SmsEvents.ThreadEvents.PinEvents.Unpinned
    private class UnpinnedEventCollector(
        private val downstream: FlowCollector<SmsEvents.ThreadEvents.PinEvents.Unpinned>
    ) : FlowCollector<SmsEvents> {
        override suspend fun emit(value: SmsEvents) {
            // Other events are dropped; awaiting downstream.emit keeps upstream paused until the
            // collector has handled this one.
            if (value is SmsEvents.ThreadEvents.PinEvents.Unpinned) {
                downstream.emit(value)
            }
        }
    }
}
