/*
 * Lets every event through except an UnregisterInterceptor whose id matches this interceptor's
 * key.
 */
package app.ephone.defaultsms.store.receiveSms

import interceptors.Interceptor

class UnregisterInterceptorFilter(private val interceptor: Interceptor.InterceptorKey) {
  suspend operator fun invoke(action: SmsReceiveEvents): Boolean {
    return when (action) {
      is SmsReceiveEvents.UnregisterInterceptor -> action.id != interceptor.id
      else -> true
    }
  }
}
