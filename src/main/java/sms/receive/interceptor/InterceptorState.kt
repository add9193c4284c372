package sms.receive.interceptor

import interceptors.Interceptor
import redux.State

/** The interceptors registered with SmsReceiveStore. */
data class InterceptorState(
    val interceptors: Set<Interceptor> = emptySet(),
) : State
