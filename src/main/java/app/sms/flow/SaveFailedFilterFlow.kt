package app.sms.flow

import com.jalvelio.ephone.modules.sms.application.sms.SmsEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SaveFailedFilterFlow(private val upstream: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(SaveFailedCollector(collector))
    }

    private class SaveFailedCollector(private val collector: FlowCollector<Any?>) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // Anything that is not a SaveFailed event, null included, is dropped; matching events
            // pass on unchanged and in order.
            val mapped = value as? SmsEvents.CategoryEvents.EditCategoryEvents.SaveFailed ?: return
            collector.emit(mapped)
        }
    }
}
