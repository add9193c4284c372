package filters

import app.ephone.defaultsms.store.DefaultSmsStatusStoreEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SetAsDefaultDismissedFlow(private val upstream: Flow<Any>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(SetAsDefaultDismissedCollector<Any>(collector))
    }

    // Passes on only the dismissal events.
    class SetAsDefaultDismissedCollector<T>(private val downstream: FlowCollector<T>) : FlowCollector<T> {

        /**
         * Values of any other type are dropped; a SetAsDefaultSmsDismissed value is passed downstream unchanged.
         */
        override suspend fun emit(value: T) {
            if (value is DefaultSmsStatusStoreEvent.SetAsDefaultSmsDismissed)
                downstream.emit(value)
        }
    }
}
