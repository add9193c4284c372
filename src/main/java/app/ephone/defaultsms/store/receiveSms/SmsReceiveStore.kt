/*
 * Runs a redux store over interceptor state and offers two ways to wait for interceptions. One is
 * a stream that ends when its interceptor is unregistered; the other is a single suspending wait
 * with a timeout. Both dispatch a registration event and read the store's shared event flow.
 */
package app.ephone.defaultsms.store.receiveSms

import sms.receive.interceptor.InterceptedFilterFlow
import sms.receive.interceptor.InterceptionByIdFlow
import sms.receive.interceptor.InterceptorState
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.takeWhile
import interceptors.Interception
import interceptors.Interceptor as Interceptor2
import result.Result
import redux.Store
import kotlinx.coroutines.flow.onSubscription

class SmsReceiveStore(
    effects: SmsReceiveHandler
) : Store<InterceptorState, SmsReceiveEvents>(
    InterceptorState(),
    SmsReceiveReducer,
    effects
) {
    fun registerInterceptor(interceptor: Interceptor2.InterceptorKey): InterceptionByIdFlow {
        dispatch(SmsReceiveEvents.RegisterInterceptor(interceptor))
        // Events stop once this interceptor gets unregistered
        val flow = eventFlow
            .takeWhile { it != SmsReceiveEvents.UnregisterInterceptor(interceptor.id) }
        return InterceptionByIdFlow(InterceptedFilterFlow(flow), interceptor)
    }

    suspend fun interceptMessage(interceptor: Interceptor2.Registration, timeoutMs: Long): Result<TimeoutCancellationException, Interception> {
        return try {
            // Registered once this listens (the store's events keep no past values).
            val interception = withTimeout(timeoutMs) {
                eventFlow
                    .onSubscription { dispatch(SmsReceiveEvents.RegisterInterceptor(interceptor)) }
                    .filterIsInstance<SmsReceiveEvents.SmsIntercepted>()
                    .mapNotNull { it.interceptions.find { interception -> interception.interceptor.id == interceptor.id } }
                    .first()
            }

            Result.Success(interception)
        } catch (e: TimeoutCancellationException) {
            // Unregistering happens only on timeout; after a match the registration stays in
            // place.
            dispatch(SmsReceiveEvents.UnregisterInterceptor(interceptor.id))
            Result.Failure(e)
        }
    }
}
