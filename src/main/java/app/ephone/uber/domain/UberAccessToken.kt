/*
 * Holds a token response decoded with kotlinx.serialization, with snake_case property names
 * matching the keys as written; scopes parses the scope string again on every access.
 */
package app.ephone.uber.domain

import androidx.annotation.Keep
import auth.UberScope
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class UberAccessToken(
        val access_token: String,
        val token_type: String,
        val expires_in: Long,
        val refresh_token: String,
        val scope: String,
) {
    // Parses the space-separated scope string; names without a matching constant are skipped.
    val scopes: List<UberScope> get() =
        scope.split(" ").mapNotNull { scopeString ->
            try {
                UberScope.valueOf(scopeString)
            } catch (e: Exception) {
                // An empty scope string or doubled spaces produce empty tokens, which end up here
                // and add no entry.
                null
            }
        }
}
