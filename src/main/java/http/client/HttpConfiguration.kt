package http.client

/**
 * Host and protocol that default requests are sent to. The settings ephone.api.host, ephone.api.protocol and
 * ephone.api.port point runs and tests at the backend's stand-in on this machine; port 0 is the protocol's own.
 */
data class HttpConfiguration(
    val host: String = System.getProperty("ephone.api.host", "api-v2.example"),
    val protocol: HttpProtocol = HttpProtocol.valueOf(System.getProperty("ephone.api.protocol", "HTTPS")),
    val port: Int = System.getProperty("ephone.api.port", "0").toInt(),
)
