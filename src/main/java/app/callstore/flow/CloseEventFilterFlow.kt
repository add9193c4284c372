package app.callstore.flow

import com.jalvelio.ephone.modules.call.application.callStore.CallStoreEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CloseEventFilterFlow(
    val source: Flow<Any>
) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        source.collect(CloseEventCollector(collector))
    }

    private class CloseEventCollector(
        private val collector: FlowCollector<Any>
    ) : FlowCollector<Any> {
        override suspend fun emit(value: Any) {
            // Other values are dropped silently, so downstream sees only Close events, in source
            // order.
            if(value is CallStoreEvents.Close) collector.emit(value)
        }
    }
}
