package app.ephone.actions

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends every request of the shared HTTP client with the app's user agent.
 */
class UserAgentInterceptor(private val userAgent: String) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(chain.request().newBuilder().header("User-Agent", userAgent).build())
    }
}
