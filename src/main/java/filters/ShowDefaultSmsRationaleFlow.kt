package filters

import app.ephone.defaultsms.store.DefaultSmsStatusStoreEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ShowDefaultSmsRationaleFlow(private val upstream: Flow<Any>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(ShowDefaultSmsRationaleCollector<Any>(collector))
    }

    // Passes on only the show-rationale events.
    class ShowDefaultSmsRationaleCollector<T>(private val downstream: FlowCollector<T>) : FlowCollector<T> {

        /**
         * Values of any other type are dropped; a ShowDefaultSmsRationale value is passed downstream unchanged.
         */
        override suspend fun emit(value: T) {
            if (value is DefaultSmsStatusStoreEvent.ShowDefaultSmsRationale)
                downstream.emit(value)
        }
    }
}
