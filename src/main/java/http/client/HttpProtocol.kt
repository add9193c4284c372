package http.client

/**
 * Protocols that HttpConfiguration can send default requests with
 */
enum class HttpProtocol {
    HTTP,
    HTTPS
}
