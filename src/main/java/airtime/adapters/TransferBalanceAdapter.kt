/*
 * Posts an airtime balance transfer and returns the decoded TransferBalanceResult, or a
 * TransferError. A 4xx or 5xx answer goes to handleResponseException, which decodes the error body
 * and maps known codes; I/O failures become IOError.
 */
package airtime.adapters

import account.SignedInAccount
import airtime.services.RechargeAction
import airtime.services.TransferError
import airtime.services.UserError
import airtime.utils.toInternationalFormat
import app.ephone.features.services.airtime.domain.ports.out.TransferBalanceResult
import app.ephone.features.services.airtime.infrastructure.adapters.HttpErrorResponse
import app.ephone.features.services.airtime.infrastructure.adapters.TransferBalanceRequest
import result.Result
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.path
import java.io.IOException

class TransferBalanceAdapter(
    private val httpClient: HttpClient
) : RechargeAction {
    override suspend fun perform(
        amount: Double,
        account: SignedInAccount,
        phone: String,
    ): Result<TransferError, TransferBalanceResult> {

        return try {
            val response = httpClient.post {
                url.path("/airtime/transfer")
                // The body names only the receiver and amount, so the sending account reaches the
                // server only through this token.
                header("Authorization", "Bearer ${account.token}")
                contentType(ContentType.Application.Json)

                // The phone is converted to international format; the amount is sent unchanged.
                setBody(TransferBalanceRequest(
                    receiverPhoneNumber = phone.toInternationalFormat(),
                    amount = amount
                ))
            }

            val response2 = response.call.body<TransferBalanceResult>()
            Result.Success(response2)

        } catch (e: ClientRequestException) {
            // ClientRequestException covers 4xx and ServerResponseException covers 5xx answers;
            // both hand their response to the same mapper.
            Result.Failure(handleResponseException(e.response))
        } catch (e: ServerResponseException) {
            Result.Failure(handleResponseException(e.response))
        } catch (e: IOException) {
            // Falls back to toString when the exception has no message.
            Result.Failure(TransferError.IOError(e.message ?: e.toString()))
        }
    }
}

suspend fun handleResponseException(response: HttpResponse): TransferError {
    return try {
        val errorResponse = response.call.body<HttpErrorResponse>()

        // Sender and receiver problems share UserError values but are wrapped by side; unlisted
        // codes keep the server's message, or the code itself when that is null.
        when (errorResponse.errorCode) {
            "NOT_ENOUGH_BALANCE" -> TransferError.InsufficientBalance
            "SENDER_USER_NOT_FOUND" -> TransferError.SenderFailure(UserError.UserNotFound)
            "RECEIVER_USER_NOT_FOUND" -> TransferError.ReceiverFailure(UserError.UserNotFound)
            "CANNOT_TRANSFER_TO_OWN_ACCOUNT" -> TransferError.SelfTransfer
            "SENDER_USER_BANNED" -> TransferError.SenderFailure(UserError.UserBanned)
            "RECEIVER_USER_BANNED" -> TransferError.ReceiverFailure(UserError.UserBanned)

            else -> TransferError.OtherError(errorResponse.message ?: errorResponse.errorCode)
        }
    } catch (e: Exception) {
        // Reached when the body can't be decoded or reading it fails.
        TransferError.OtherError("Unknown Error")
    }
}
