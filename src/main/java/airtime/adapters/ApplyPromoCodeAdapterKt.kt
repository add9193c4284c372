/*
 * Turns a failed HTTP response into a PromoCodeError by decoding its body as HttpErrorResponse and
 * matching the errorCode against the known promo-code codes.
 */
package airtime.adapters

import airtime.services.PromoCodeError
import app.ephone.features.services.airtime.infrastructure.adapters.HttpErrorResponse
import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse

suspend fun handleExceptionResponse(response: HttpResponse): PromoCodeError {
    try {
        val errorResponse = response.body<HttpErrorResponse>()

        // Matching is exact and case-sensitive. An unrecognised code becomes OtherError with the
        // server's message, or with the code itself when the message is null.
        return when (errorResponse.errorCode) {
            "PROMO_CODE_HAS_REACHED_LIMIT" -> PromoCodeError.PromoCodeLimitReached
            "PROMO_CODE_NOT_FOUND" -> PromoCodeError.UnknownPromoCode
            "BANNED_USER" -> PromoCodeError.BannedUser
            "USER_NOT_FOUND" -> PromoCodeError.UnknownUser
            "PROMO_CODE_DEACTIVATED" -> PromoCodeError.Deactivated
            "PROMO_CODE_ALREADY_APPLIED" -> PromoCodeError.PromoCodeAlreadyApplied
            "PROMO_CODE_EXPIRED" -> PromoCodeError.ExpiredPromoCode
            else -> PromoCodeError.OtherError(errorResponse.message ?: errorResponse.errorCode)
        }
    } catch (e: NoTransformationFoundException) {
        // Reached when the error body can't be decoded into HttpErrorResponse, so no server detail
        // is available.
        return PromoCodeError.OtherError("Unknown")
    }
}
