package http.client

import app.engine.android.AndroidEngineConfig

/**
 * Configure Android engine settings
 */
internal val EngineConfigurer: AndroidEngineConfig.() -> Unit = {
    connectTimeout = 100_000
    socketTimeout = 100_000
}
