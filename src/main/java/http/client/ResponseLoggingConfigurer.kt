package http.client

import android.util.Log
import io.ktor.client.plugins.observer.ResponseObserver

/**
 * Logs the status code of every response
 */
internal val ResponseLoggingConfigurer: ResponseObserver.Config.() -> Unit = {
    onResponse { response ->
        Log.d("HTTP status:", "${response.status.value}")
    }
}
