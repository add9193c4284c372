package app.sms.flow

import com.jalvelio.ephone.modules.sms.application.sms.SmsEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DeleteConfirmedFilterFlow(private val upstream: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(DeleteConfirmedCollector(collector))
    }

    private class DeleteConfirmedCollector(private val collector: FlowCollector<Any?>) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // Anything that is not a Confirmed event, null included, is dropped; matching events
            // pass on unchanged and in order.
            val mapped = value as? SmsEvents.ThreadEvents.DeleteEvents.Confirmed ?: return
            collector.emit(mapped)
        }
    }
}
