/*
 * Filters a stream of SMS message events down to thread-draft-change events, forwarding them
 * unchanged and in order. Each collect call starts a fresh upstream collection wrapped in a
 * type-checking collector.
 */
package app.sms.flow2

import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ThreadDraftChangedFlow(
   private val upstream: Flow<SmsMessageEvents>
) : Flow<SmsMessageEvents.ThreadDraftChanged> {

    override suspend fun collect(collector: FlowCollector<SmsMessageEvents.ThreadDraftChanged>) {
        upstream.collect(ThreadDraftChangedCollector(collector))
    }

    private class ThreadDraftChangedCollector(
        private val downstream: FlowCollector<SmsMessageEvents.ThreadDraftChanged>
    ) : FlowCollector<SmsMessageEvents> {

        override suspend fun emit(value: SmsMessageEvents) {
            // Any other event type is skipped without emitting.
            if (value is SmsMessageEvents.ThreadDraftChanged) {
                downstream.emit(value)
            }
        }
    }
}
