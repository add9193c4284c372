package app.sms.flow

import com.jalvelio.ephone.modules.sms.application.sms.SmsEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SaveRequestedFilterFlow(private val upstream: Flow<SmsEvents.CategoryEvents.EditCategoryEvents>) : Flow<SmsEvents.CategoryEvents.EditCategoryEvents> {

    override suspend fun collect(collector: FlowCollector<SmsEvents.CategoryEvents.EditCategoryEvents>) {
        upstream.collect(SaveRequestedCollector(collector))
    }

    private class SaveRequestedCollector<T>(private val collector: FlowCollector<SmsEvents.CategoryEvents.EditCategoryEvents>) : FlowCollector<T> {

        override suspend fun emit(value: T) {
            // Only SaveRequested passes; Cancelled, SaveSucceeded and every other edit-category
            // event are dropped without emitting anything.
            if (value is SmsEvents.CategoryEvents.EditCategoryEvents.SaveRequested) {
                collector.emit(value)
            }
        }
    }
}
