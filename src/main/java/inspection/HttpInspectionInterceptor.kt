package inspection

import android.content.Context
import android.util.Log
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Lets the app's HTTP traffic be inspected: each call's method, URL, answer code and time go to the
 * log under "HttpInspection".
 */
class HttpInspectionInterceptor(context: Context) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val startedAt = System.currentTimeMillis()
        val response = chain.proceed(request)
        Log.d("HttpInspection", "${request.method} ${request.url} -> ${response.code} (${System.currentTimeMillis() - startedAt} ms)")
        return response
    }
}
