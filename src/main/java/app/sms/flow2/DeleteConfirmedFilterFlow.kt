package app.sms.flow2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageEvents

class DeleteConfirmedFilterFlow(
    private val upstream: Flow<Any>
) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        // Each collect gets its own filtering collector around the caller's collector.
        upstream.collect(DeleteConfirmedCollector(collector))
    }

    private class DeleteConfirmedCollector(
        private val downstream: FlowCollector<Any>
    ) : FlowCollector<Any> {
        override suspend fun emit(value: Any) {
            // Other values are dropped silently; matches pass through unchanged and in order.
            if (value is SmsMessageEvents.DeleteEvents.Confirmed) {
                downstream.emit(value)
            }
        }
    }
}
