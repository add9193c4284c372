/*
 * Narrows a stream of SMS message events to delete-failure events only, forwarding them unchanged
 * and in arrival order. Each collect call starts a fresh collection of the upstream through a
 * filtering collector.
 */
package app.sms.flow2

import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DeleteFailedFlow(
    private val upstream: Flow<SmsMessageEvents>
) : Flow<SmsMessageEvents.DeleteEvents.Failed> {
    override suspend fun collect(collector: FlowCollector<SmsMessageEvents.DeleteEvents.Failed>) =
        upstream.collect(DeleteFailedCollector(collector))

    private class DeleteFailedCollector(
        private val downstream: FlowCollector<SmsMessageEvents.DeleteEvents.Failed>
    ) : FlowCollector<SmsMessageEvents> {
        override suspend fun emit(value: SmsMessageEvents) {
            // Events of any other kind are dropped without emitting anything.
            if (value is SmsMessageEvents.DeleteEvents.Failed) {
                downstream.emit(value)
            }
        }
    }
}
