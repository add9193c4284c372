package app.engine.android

import app.engine.EngineConfig
import java.net.HttpURLConnection
import javax.net.ssl.HttpsURLConnection

public class AndroidEngineConfig : EngineConfig() {

    public var connectTimeout: Int = 100_000
    public var readTimeout: Int = 100_000

    /**
     * Both hooks do nothing by default. Being vals, they cannot be reassigned after construction.
     */
    public val httpsConfigurer: (HttpsURLConnection) -> Unit = {}
    public val connectionConfigurer: (HttpURLConnection.() -> Unit) = {}
}
