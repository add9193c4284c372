package http.client

import io.ktor.client.engine.android.AndroidEngineConfig

/**
 * Configure Android engine settings
 */
internal val EngineConfigurer: AndroidEngineConfig.() -> Unit = {
    connectTimeout = 100_000
    socketTimeout = 100_000
}
