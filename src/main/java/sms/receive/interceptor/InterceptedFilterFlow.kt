/*
 * Narrows an untyped event flow to SmsReceiveEvents.SmsIntercepted values only;
 * InterceptionByIdFlow takes this flow as its upstream.
 */
package sms.receive.interceptor

import app.ephone.defaultsms.store.receiveSms.SmsReceiveEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InterceptedFilterFlow(private val upstream: Flow<Any>): Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(InterceptedFilterCollector(collector))
    }

    private class InterceptedFilterCollector<T>(
        private val collector: FlowCollector<T>
    ): FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Every other event is dropped silently, so downstream sees only interception events,
            // in the upstream's order.
            if (value is SmsReceiveEvents.SmsIntercepted) {
                collector.emit(value as T)
            }
        }
    }
}
