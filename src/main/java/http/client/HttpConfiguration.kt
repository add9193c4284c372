package http.client

/**
 * Host and protocol that default requests are sent to
 */
data class HttpConfiguration(
    val host: String = "api-v2.example",
    val protocol: HttpProtocol = HttpProtocol.HTTPS
)
