package filters

import app.ephone.defaultsms.store.DefaultSmsStatusStoreEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SetAsDefaultRequestedFlow(private val upstream: Flow<Any>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(SetAsDefaultRequestedCollector<Any>(collector))
    }

    // Passes on only the set-as-default requests.
    class SetAsDefaultRequestedCollector<T>(private val downstream: FlowCollector<T>) : FlowCollector<T> {

        /**
         * Values of any other type are dropped; a SetAsDefaultSmsRequested value is passed downstream unchanged.
         */
        override suspend fun emit(value: T) {
            if (value is DefaultSmsStatusStoreEvent.SetAsDefaultSmsRequested)
                downstream.emit(value)
        }
    }
}
