/*
 * Submits a promo code for the signed-in account and wraps the outcome in a Result. The request is
 * a JSON POST with the account token as a bearer credential, and a successful body is decoded into
 * ApplyPromoCodeResult. Ktor's 4xx and 5xx exceptions both pass their response to
 * handleExceptionResponse, which maps the server's error code, while IO failures become an
 * IOError.
 */
package airtime.adapters

import account.SignedInAccount as Account
import result.Result
import app.ephone.features.services.airtime.domain.ports.out.ApplyPromoCodeResult
import airtime.services.PromoCodeApplier
import airtime.services.PromoCodeError
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType
import java.io.IOException

class ApplyPromoCodeAdapter(
    private val httpClient: HttpClient
) : PromoCodeApplier {
    override suspend fun applyPromoCode(account: Account, code: String): Result<PromoCodeError, ApplyPromoCodeResult> {
        return try {
            val response = httpClient.post {
                url("/airtime/promo/apply")
                header(HttpHeaders.Authorization, "Bearer ${account.token}")
                contentType(ContentType.Application.Json)
                // Sent as a JSON object with a single "code" field holding the raw code string.
                setBody(mapOf("code" to code))
            }

            val dto: ApplyPromoCodeResult = response.body<ApplyPromoCodeResult>()

            Result.Success(dto)
        } catch (e: ClientRequestException) {
            // A 4xx reply, such as an expired or already-applied code, reaches this branch.
            Result.Failure(handleExceptionResponse(e.response))
        } catch (e: ServerResponseException) {
            Result.Failure(handleExceptionResponse(e.response))
        } catch (e: IOException) {
            // Falls back to toString() when the exception has no message, so the IOError always
            // carries some text.
            Result.Failure(PromoCodeError.IOError(e.message ?: e.toString()))
        }
    }
}
