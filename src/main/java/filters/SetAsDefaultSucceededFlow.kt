package filters

import app.ephone.defaultsms.store.DefaultSmsStatusStoreEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SetAsDefaultSucceededFlow(private val upstream: Flow<Any>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(SetAsDefaultSucceededCollector<Any>(collector))
    }

    // Passes on only the set-as-default successes.
    class SetAsDefaultSucceededCollector<T>(private val downstream: FlowCollector<T>) : FlowCollector<T> {

        /**
         * Values of any other type are dropped; a SetAsDefaultSmsSucceeded value is passed downstream unchanged.
         */
        override suspend fun emit(value: T) {
            if (value is DefaultSmsStatusStoreEvent.SetAsDefaultSmsSucceeded)
                downstream.emit(value)
        }
    }
}
