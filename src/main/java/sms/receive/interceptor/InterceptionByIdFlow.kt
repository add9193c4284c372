/*
 * Turns intercepted-SMS events into the single Interception made by one interceptor, matched by
 * id. It wraps an InterceptedFilterFlow, whose filtering is what keeps the cast to SmsIntercepted
 * in emit from failing.
 */
package sms.receive.interceptor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.ephone.defaultsms.store.receiveSms.SmsReceiveEvents
import interceptors.Interception
import interceptors.Interceptor

class InterceptionByIdFlow(
    private val upstream: InterceptedFilterFlow,
    private val interceptorKey: Interceptor.InterceptorKey
): Flow<Interception> {
    override suspend fun collect(collector: FlowCollector<Interception>) {
        upstream.collect(InterceptionByIdCollector(collector, interceptorKey))
    }

    private class InterceptionByIdCollector<T>(
        private val collector: FlowCollector<Interception>,
        private val interceptorKey: Interceptor.InterceptorKey
    ): FlowCollector<T> {
        // Emits only the first interception made by the interceptor with the given key
        override suspend fun emit(value: T) {
            (value as SmsReceiveEvents.SmsIntercepted).interceptions.forEach {
                // Ids are compared rather than whole interceptors, so any interceptor whose id
                // equals the key's id matches.
                if (it.interceptor.id == interceptorKey.id) {
                    collector.emit(it)
                    // Returning here skips the remaining interceptions, and an event with no
                    // matching id emits nothing at all.
                    return
                }
            }
        }
    }
}
