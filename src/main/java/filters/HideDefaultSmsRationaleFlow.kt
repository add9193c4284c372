package filters

import app.ephone.defaultsms.store.DefaultSmsStatusStoreEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HideDefaultSmsRationaleFlow(private val upstream: Flow<Any>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(HideDefaultSmsRationaleCollector<Any>(collector))
    }

    // Passes on only the hide-rationale events.
    class HideDefaultSmsRationaleCollector<T>(private val downstream: FlowCollector<T>) : FlowCollector<T> {

        /**
         * Values of any other type are dropped; a HideDefaultSmsRationale value is passed downstream unchanged.
         */
        override suspend fun emit(value: T) {
            if (value is DefaultSmsStatusStoreEvent.HideDefaultSmsRationale)
                downstream.emit(value)
        }
    }
}
