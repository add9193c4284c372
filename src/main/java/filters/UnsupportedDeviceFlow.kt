/*
 * Narrows an untyped event stream to the unsupported-device events, passing each match through
 * unchanged and in order.
 */
package filters

import app.ephone.defaultsms.store.DefaultSmsStatusStoreEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UnsupportedDeviceFlow(private val upstream: Flow<Any>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(UnsupportedDeviceCollector<Any>(collector))
    }

    // Passes on only the unsupported-device events.
    class UnsupportedDeviceCollector<T>(private val downstream: FlowCollector<T>) : FlowCollector<T> {

        /**
         * A value that fails the type check returns without emitting, so it is dropped and the
         * downstream collector never sees it.
         */
        override suspend fun emit(value: T) {
            (value is DefaultSmsStatusStoreEvent.UnsupportedDeviceForDefaultSMS).also {
                if (it)
                    downstream.emit(value)
            }
        }
    }
}
