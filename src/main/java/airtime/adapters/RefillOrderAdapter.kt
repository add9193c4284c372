package airtime.adapters

import account.SignedInAccount as Account
import airtime2.RefillOrder
import airtime.services.AirtimeFailure
import airtime.services.AirtimeUserRepository
import airtime.services.AirtimeUserRepositoryPort
import airtime.services.UserError
import android.content.Context
import android.net.Uri
import app.data.TwoWayMapper
import app.ephone.feature.account.infrastructure.api.UploadImageResponse
import app.ephone.features.services.airtime.infrastructure.adapters.RefillOrderRequest
import app.ephone.features.services.airtime.infrastructure.models.apiModels.RefillOrderAPIModel
import app.topup.amount.RefillAmount
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.forms.formData
import io.ktor.client.request.forms.submitFormWithBinaryData
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType
import java.io.IOException
import result.Result

/**
 * Places refill orders: the screenshot is read through the context's content resolver and uploaded
 * as a file, then the order names its file id. The stored airtime user decides whether an order may
 * be placed; any 4xx, 5xx or I/O failure after that is Unknown.
 */
class RefillOrderAdapter(
    private val context: Context,
    private val httpClient: HttpClient,
    val airtimeUserRepository: AirtimeUserRepository,
    val mapper: TwoWayMapper<RefillOrderAPIModel, RefillOrder>
) : AirtimeUserRepositoryPort {

    override suspend fun placeOrder(
        account: Account,
        amount: RefillAmount,
        paidVia: String,
        screenshotUri: Uri,
    ): Result<AirtimeFailure, RefillOrder> {
        val user = airtimeUserRepository.findUser(account.accountId).getOrNull()
            ?: return Result.Failure(AirtimeFailure.Network(UserError.UserNotFound))
        if (!user.active) return Result.Failure(AirtimeFailure.Network(UserError.UserBanned))
        return try {
            val resolver = context.contentResolver
            val screenshot = resolver.openInputStream(screenshotUri)!!.use { it.readBytes() }
            // The server reads the image from a form field named "file", as the profile picture's upload sends it.
            val file = httpClient.submitFormWithBinaryData("/files/upload", formData {
                append("file", screenshot, Headers.build {
                    append(HttpHeaders.ContentType, resolver.getType(screenshotUri) ?: "image/*")
                    append(HttpHeaders.ContentDisposition, "filename=\"${screenshotUri.lastPathSegment}\"")
                })
            }).body<UploadImageResponse>()
            val order = httpClient.post("/airtime/refill") {
                header(HttpHeaders.Authorization, "Bearer ${account.token}")
                contentType(ContentType.Application.Json)
                setBody(RefillOrderRequest(amount.value, paidVia, file.fileId))
            }.body<RefillOrderAPIModel>()
            Result.Success(mapper.mapItem(order))
        } catch (ex: ResponseException) {
            // A 4xx or 5xx answer.
            Result.Failure(AirtimeFailure.Unknown())
        } catch (ex: IOException) {
            Result.Failure(AirtimeFailure.Unknown())
        }
    }
}
