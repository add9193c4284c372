/*
 * Narrows a stream of SmsEvents to its PinEvents.Toggle events, keeping their order. Each collect
 * call wraps the downstream collector and collects the upstream through it.
 */
package app.sms.flow

import com.jalvelio.ephone.modules.sms.application.sms.SmsEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PinToggleFlow(
    private val upstream: Flow<SmsEvents>
) : Flow<SmsEvents.ThreadEvents.PinEvents.Toggle> {
    override suspend fun collect(collector: FlowCollector<SmsEvents.ThreadEvents.PinEvents.Toggle>) {
        upstream.collect(PinToggleCollector(collector))
    }

    // Filter: Only pass through SmsEvents.ThreadEvents.PinEvents.Toggle
    private class PinToggleCollector(
        private val downstream: FlowCollector<SmsEvents.ThreadEvents.PinEvents.Toggle>
    ) : FlowCollector<SmsEvents> {
        override suspend fun emit(value: SmsEvents) {
            // Any other event type is dropped silently, and the smart cast lets the value go
            // downstream under the narrower type.
            if (value is SmsEvents.ThreadEvents.PinEvents.Toggle) {
                downstream.emit(value)
            }
        }
    }
}
