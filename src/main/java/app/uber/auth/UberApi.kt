package app.uber.auth

import app.ephone.uber.domain.UberAPIError
import app.ephone.uber.domain.UberAccessToken
import io.ktor.client.HttpClient
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.forms.submitForm
import io.ktor.client.statement.bodyAsText
import io.ktor.http.Parameters
import kotlinx.serialization.json.Json
import result.Result
import java.io.IOException

/**
 * Uber's OAuth token endpoint; the client id is the same placeholder as the login page's.
 */
class UberApi(private val client: HttpClient) {

    private val json = Json { ignoreUnknownKeys = true }

    // Trades the login redirect's code for an access token. A refusal carries Uber's error field.
    suspend fun getAccessToken(code: String): Result<AuthErrors, UberAccessToken> =
        try {
            val response = client.submitForm(
                url = "https://login.uber.com/oauth/v2/token",
                formParameters = Parameters.build {
                    append("client_id", "YOUR_UBER_CLIENT_ID")
                    append("grant_type", "authorization_code")
                    append("code", code)
                }
            )
            Result.Success(json.decodeFromString(UberAccessToken.serializer(), response.bodyAsText()))
        } catch (e: ResponseException) {
            val body = e.response.bodyAsText()
            val error = runCatching { json.decodeFromString(UberAPIError.serializer(), body).error }
                .getOrElse { e.message ?: e.toString() }
            Result.Failure(AuthErrors(error))
        } catch (e: IOException) {
            Result.Failure(AuthErrors(e.message ?: e.toString()))
        }
}
