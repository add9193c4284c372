/*
 * Forwards only SmsReceiveEvents.RegisterInterceptor values from an untyped event flow and
 * discards every other event.
 */
package sms.receive.interceptor

import app.ephone.defaultsms.store.receiveSms.SmsReceiveEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RegisterInterceptorFilter(private val upstream: Flow<Any>): Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        // Each collect wraps the downstream collector in a fresh instance, so subscribers share no
        // state and each collects the upstream separately.
        upstream.collect(
            RegisterInterceptorCollector(collector)
        )
    }

    private class RegisterInterceptorCollector<T>(
        private val collector: FlowCollector<T>
    ): FlowCollector<T> {
        override suspend fun emit(value: T) {
            if (value is SmsReceiveEvents.RegisterInterceptor) {
                collector.emit(value as T)
            }
        }
    }
}
