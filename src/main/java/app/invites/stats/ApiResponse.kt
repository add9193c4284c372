/*
 * Sealed response type; its only case holds a network failure's response text.
 */
package app.invites.stats

sealed interface ApiResponse {
    data class NetworkFailure(val response: String) : ApiResponse
}
