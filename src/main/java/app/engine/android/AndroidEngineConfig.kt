package app.engine.android

import app.engine.EngineConfig
import java.net.HttpURLConnection
import javax.net.ssl.HttpsURLConnection

public class AndroidEngineConfig : EngineConfig() {

    public var connectTimeout: Int = 100_000
    public var readTimeout: Int = 100_000

    /**
     * Both hooks do nothing by default. Assign them to configure each connection.
     */
    public var httpsConfigurer: (HttpsURLConnection) -> Unit = {}
    public var connectionConfigurer: (HttpURLConnection.() -> Unit) = {}
}
