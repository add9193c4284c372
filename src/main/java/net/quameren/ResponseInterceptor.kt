/*
 * OkHttp interceptor that forwards each request unchanged and returns the response as received.
 */
package net.quameren

import android.content.Context
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

internal class ResponseInterceptor (context: Context): Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var request: Request = chain.request()

        val response = chain.proceed(request)

        return response
    }
}
