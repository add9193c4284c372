/*
 * Maps an HTTP error response to a RechargeError by decoding its body as HttpErrorResponse and
 * switching on the error code.
 */
package airtime.adapters

import airtime.services.RechargeError
import app.ephone.features.services.airtime.infrastructure.adapters.HttpErrorResponse
import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse

internal suspend fun mapErrorResponse(response: HttpResponse): RechargeError {
    return try {
        val errorResponse = response.call.body<HttpErrorResponse>()

        // Unlisted codes carry the server's message, or the code itself when the message is null.
        when (errorResponse.errorCode) {
            "NOT_ENOUGH_BALANCE" -> RechargeError.NotEnoughBalance
            "THIRD_PARTY_API_FAILURE" -> RechargeError.ThirdPartyAPIFailure
            else -> RechargeError.OtherError(errorResponse.message ?: errorResponse.errorCode)
        }
    } catch(e: NoTransformationFoundException) {
        // Undecodable bodies and any other failure give the same generic error.
        RechargeError.OtherError("Unknown Error")
    } catch (e: Exception) {
        RechargeError.OtherError("Unknown Error")
    }
}
