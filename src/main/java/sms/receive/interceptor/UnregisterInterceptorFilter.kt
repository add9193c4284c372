/*
 * Forwards only SmsReceiveEvents.UnregisterInterceptor values from an untyped event flow and
 * discards every other event.
 */
package sms.receive.interceptor

import app.ephone.defaultsms.store.receiveSms.SmsReceiveEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UnregisterInterceptorFilter(private val upstream: Flow<Any>): Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(
            UnregisterInterceptorCollector(collector)
        )
    }

    private class UnregisterInterceptorCollector<T>(
        private val collector: FlowCollector<T>
    ): FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Emit suspends until the downstream collector returns, so a slow consumer also holds
            // back the upstream.
            if (value is SmsReceiveEvents.UnregisterInterceptor) {
                collector.emit(value as T)
            }
        }
    }
}
