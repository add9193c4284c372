package app.sms.flow2

import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DeleteInitiatedFilterFlow(
    private val upstream: Flow<Any?>
) : Flow<SmsMessageEvents.DeleteEvents.Initiated?> {
    override suspend fun collect(collector: FlowCollector<SmsMessageEvents.DeleteEvents.Initiated?>) {
        upstream.collect(DeleteInitiatedCollector(collector))
    }

    private class DeleteInitiatedCollector(
        private val collector: FlowCollector<SmsMessageEvents.DeleteEvents.Initiated?>
    ) :
        FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // Only Initiated instances are forwarded. Null and every other delete or SMS event are
            // dropped, so null is never emitted.
            if (value is SmsMessageEvents.DeleteEvents.Initiated) {
                collector.emit(value)
            }
        }
    }
}
