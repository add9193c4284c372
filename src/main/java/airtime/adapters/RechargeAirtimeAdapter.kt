/*
 * Posts airtime top-up requests through the injected Ktor client and returns a Result holding
 * either the decoded RechargeAirtimeResult or a RechargeError. Both methods send the same
 * bearer-authorised JSON POST and handle errors the same way, differing only in path and body.
 */
package airtime.adapters

import app.ephone.features.services.airtime.domain.ports.out.RechargeAirtimeResult
import app.ephone.features.services.airtime.infrastructure.adapters.RechargeAirtimeRequest
import app.ephone.features.services.airtime.infrastructure.adapters.RechargeMeAirtimeRequest
import airtime.services.RechargeError
import airtime.services.RechargeGateway
import account.SignedInAccount as Account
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
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType
import io.ktor.http.path
import app.topup.amount.EthioTelePhoneNumber
import java.io.IOException

class RechargeAirtimeAdapter(private val httpClient: HttpClient) : RechargeGateway {
    /**
     * Tops up any phone number given by the caller; the parameter order (amount, account, phone)
     * differs from rechargeForUser's (account, amount).
     */
    override suspend fun recharge(
        amount: Double,
        account: Account,
        phone: String,
    ): Result<RechargeError, RechargeAirtimeResult> {
        return try {
            val response = httpClient.post {
                url {
                    path("/airtime/recharge")
                }

                header(HttpHeaders.Authorization, "Bearer ${account.token}")
                contentType(ContentType.Application.Json)

                // The phone string passes through toInternationalFormat before it goes into the
                // body; the amount is sent unchanged.
                setBody(RechargeAirtimeRequest(EthioTelePhoneNumber.toInternationalFormat(phone), amount))
            }

            // Only the three exception types below are caught, so anything else thrown by decoding
            // or by post reaches the caller.
            val result = response.body<RechargeAirtimeResult>()

            Result.Success(result)
        } catch (ex: ClientRequestException) {
            // Ktor's client-error (4xx) and server-error (5xx) exceptions both hand their response
            // to mapErrorResponse.
            Result.Failure(mapErrorResponse(ex.response))
        } catch (ex: ServerResponseException) {
            Result.Failure(mapErrorResponse(ex.response))
        } catch (ex: IOException) {
            // Falls back to toString when the exception has no message, so the IOError text is
            // never null.
            Result.Failure(RechargeError.IOError(ex.message ?: ex.toString()))
        }
    }

    override suspend fun rechargeForUser(
        account: Account,
        amount: Double,
    ): Result<RechargeError, RechargeAirtimeResult> {
        return try {
            val response = httpClient.post {
                url {
                    path("/airtime/recharge/me")
                }

                header(HttpHeaders.Authorization, "Bearer ${account.token}")
                contentType(ContentType.Application.Json)

                // Unlike recharge, the body carries only the amount and no phone number.
                setBody(RechargeMeAirtimeRequest(amount))
            }

            val result = response.body<RechargeAirtimeResult>()

            Result.Success(result)
        } catch (ex: ClientRequestException) {
            Result.Failure(mapErrorResponse(ex.response))
        } catch (ex: ServerResponseException) {
            Result.Failure(mapErrorResponse(ex.response))
        } catch (ex: IOException) {
            Result.Failure(RechargeError.IOError(ex.message ?: ex.toString()))
        }
    }
}
