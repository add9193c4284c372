package app.sms.flow

import com.jalvelio.ephone.modules.sms.application.sms.SmsEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DeleteCancelledFilterFlow(private val upstream: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(DeleteCancelledCollector(collector))
    }

    private class DeleteCancelledCollector(private val collector: FlowCollector<Any?>) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // Anything that is not a Cancelled event, null included, is dropped; matching events
            // pass on unchanged and in order.
            val mapped = value as? SmsEvents.ThreadEvents.DeleteEvents.Cancelled ?: return
            collector.emit(mapped)
        }
    }
}
