/*
 * Passes only SmsReceiveEvents.MarkSmsAsReadRequested values from an untyped event flow and drops
 * the rest. Filtering runs lazily, once per collect call.
 */
package sms.receive.interceptor

import app.ephone.defaultsms.store.receiveSms.SmsReceiveEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MarkAsReadFilter(private val upstream: Flow<Any>): Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(MarkAsReadCollector(collector))
    }

    private class MarkAsReadCollector<T>(
        private val collector: FlowCollector<T>
    ): FlowCollector<T> {
        override suspend fun emit(value: T) {
            if (value is SmsReceiveEvents.MarkSmsAsReadRequested) {
                // The unchecked cast only restores the collector's type parameter for a value
                // already matched above.
                collector.emit(value as T)
            }
        }
    }
}
