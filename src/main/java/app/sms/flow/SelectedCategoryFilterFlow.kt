package app.sms.flow

import com.jalvelio.ephone.modules.sms.application.sms.SmsEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SelectedCategoryFilterFlow(private val upstream: Flow<SmsEvents>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(SelectedCategoryCollector(collector))
    }

    class SelectedCategoryCollector<T : Any>(
        private val downstream: FlowCollector<Any>,
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Every other event is dropped silently. A match is passed on unchanged, typed only as
            // Any.
            if (value is SmsEvents.CategoryEvents.SelectedCategory) {
                downstream.emit(value)
            }
        }
    }
}
