package app.sms.flow2

import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CancelledSelectionFilterFlow(private val upstream: Flow<Any?>) : Flow<SmsMessageEvents.SelectionEvents.CancelledSelectionMode?> {
    override suspend fun collect(collector: FlowCollector<SmsMessageEvents.SelectionEvents.CancelledSelectionMode?>) {
        upstream.collect(CancelledSelectionCollector(collector))
    }

    private class CancelledSelectionCollector(private val collector: FlowCollector<SmsMessageEvents.SelectionEvents.CancelledSelectionMode?>) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // Only CancelledSelectionMode instances pass through. Null and every other event are
            // dropped, so the nullable output type never actually receives null.
            if (value is SmsMessageEvents.SelectionEvents.CancelledSelectionMode) {
                collector.emit(value)
            }
        }
    }
}
