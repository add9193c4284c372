package filters

import app.ephone.defaultsms.store.DefaultSmsStatusStoreEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DefaultSmsChangedFlow(private val upstream: Flow<Any>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(DefaultSmsChangedCollector<Any>(collector))
    }

    // Passes on only the default-SMS changes.
    class DefaultSmsChangedCollector<T>(private val downstream: FlowCollector<T>) : FlowCollector<T> {

        /**
         * Values of any other type are dropped; a DefaultSmsChanged value is passed downstream unchanged.
         */
        override suspend fun emit(value: T) {
            if (value is DefaultSmsStatusStoreEvent.DefaultSmsChanged)
                downstream.emit(value)
        }
    }
}
