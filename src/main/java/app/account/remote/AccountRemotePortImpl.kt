/*
 * Adapts the account REST datasource to the domain remote port. Each suspend method calls the
 * datasource inside a try/catch, maps DTOs to domain accounts through AccountMapper, and returns a
 * Result or Optional instead of throwing. The login paths copy the response token onto the mapped
 * account, while an update keeps the caller's own token. Profile uploads read the image bytes and
 * display name through the content resolver of the held context, then send them as a multipart
 * part.
 */
package app.account.remote

import optional.toOptional

import account.SignedInAccount
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import android.util.Log
import optional.Optional
import result.Result
import app.ephone.feature.account.domain.ports.AccountRemotePort
import app.ephone.feature.account.domain.ports.AutoLoginWithPhoneNumberRequest
import login.LoginFailure
import app.ephone.feature.account.domain.ports.LoginWithProviderRequest
import app.ephone.feature.account.infrastructure.api.AccountRestAPIDatasource
import app.ephone.feature.account.infrastructure.api.UploadImageResponse
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

class AccountRemotePortImpl(
    internal val context: Context,
    private val remoteDatasource: AccountRestAPIDatasource,
) : AccountRemotePort {

    /**
     * Returns Success(Unit) once the deletion request returns normally; any exception is logged
     * and wrapped as a Failure.
     */
    override suspend fun deleteAccount(): result.Result<Exception, Unit> {
        return try {
            remoteDatasource.requestAccountDeletion()
            result.Result.Success(Unit)
        } catch (e: Exception) {
            Log.d("LOGIN ERROR", "catch: ${e.message}")
            result.Result.Failure(e)
        }
    }


    /**
     * Any exception is first caught into an intermediate Result<Exception, ...>. A failure then
     * becomes LoginFailure.Error with the exception message, or its toString when the message is
     * null.
     */
    override suspend fun silentLogin(loginRequest: AutoLoginWithPhoneNumberRequest): result.Result<LoginFailure.Error, SignedInAccount> {
        val result: result.Result<Exception, SignedInAccount> = try {
            val response = remoteDatasource.autoLogin(loginRequest)
            // The token comes from the response rather than the mapped account, so it replaces
            // whatever token the mapper produced.
            result.Result.Success(AccountMapper.toDomain(response.account).copy(token = response.token))
        } catch (e: Exception) {
            Log.d("LOGIN ERROR", "catch: ${e.message}")
            result.Result.Failure(e)
        }
        return when (result) {
            is Result.Success -> Result.Success(result.value)
            is Result.Failure -> Result.Failure(
                LoginFailure.Error(result.error.message ?: result.error.toString())
            )
        }
    }

    /**
     * Loads the whole content into memory and pairs it with its MIME type. It returns null on any
     * failure, such as a stream that cannot be opened or a read error.
     */
    private fun readImageFromUri(uriString: String): Pair<ByteArray, String>? {
        return try {
            val contentResolver = context.contentResolver
            val uri = Uri.parse(uriString)
            val inputStream = contentResolver.openInputStream(uri)
                ?: throw IllegalStateException("Could not open input stream")

            inputStream.use { stream ->
                val bytes = stream.readBytes()
                val mimeType = contentResolver.getType(uri) ?: "image/jpg" // Default to JPEG if unknown
                bytes to mimeType
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    override suspend fun updateAccount(account: SignedInAccount): result.Result<Exception, SignedInAccount> = try {
        val apiModel = AccountMapper.toDTO(account)
        // The Authorization value is built from the account's own token. The mapped response is
        // then given that same token back.
        val token = "Bearer ${account.token}"

        result.Result.Success(
            AccountMapper.toDomain(remoteDatasource.updateAccountById(account.accountId, apiModel, token)).copy(token = account.token)
        )
    } catch (e: Exception) {
        Log.d("LOGIN ERROR", "catch: ${e.message}")
        result.Result.Failure(e)
    }

    override suspend fun uploadProfilePicture(imageUri: String): result.Result<Exception, UploadImageResponse> {
        return try {
            // A null from readImageFromUri is turned into an exception, so the outer catch returns
            // it as a Failure.
            val (imageBytes, mimeType) = readImageFromUri(imageUri)
                ?: throw IllegalStateException("Could not process image")

            val requestBody = imageBytes.toRequestBody(mimeType.toMediaType())

            // A failing name lookup only falls back to the default file name
            val fileName = context.contentResolver.query(Uri.parse(imageUri), null, null, null, null)
                ?.use { cursor ->
                    try {
                        // An empty cursor yields null here, which falls through to the default
                        // name.
                        if (cursor.moveToFirst()) {
                            val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                            cursor.getString(nameIndex)
                        } else null
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                } ?: "image.jpg"

            // Sends the bytes in the form field "file", using the display name and the resolved
            // MIME type.
            val filePart = MultipartBody.Part.createFormData(
                "file",
                fileName,
                requestBody
            )

            result.Result.Success(remoteDatasource.uploadProfilePicture(filePart))
        } catch (e: Exception) {
            result.Result.Failure(e)
        }
    }

    /**
     * A null model gives a Success holding null. Exceptions are logged and become a Failure.
     * Either way the Result is collapsed with getOrNull into the returned Optional.
     */
    override suspend fun getAccountById(accountId: String): Optional<SignedInAccount> {
        val result: result.Result<Exception, SignedInAccount?> = try {
            val model = remoteDatasource.getAccountById(accountId)
            val account = when {
                model != null -> AccountMapper.toDomain(model)
                else -> null
            }
            result.Result.Success(account)
        } catch (e: Exception) {
            Log.d("LOGIN ERROR", "catch: ${e.message}")
            result.Result.Failure(e)
        }
        return (result.getOrNull()).toOptional()
    }

    /**
     * Follows the same flow as silentLogin, except that the failure branch also prints the stack
     * trace before reducing the error to its message.
     */
    override suspend fun login(request: LoginWithProviderRequest): result.Result<LoginFailure.Error, SignedInAccount> {
        val result: result.Result<Exception, SignedInAccount> = try {
            val response = remoteDatasource.login(request)
            result.Result.Success(AccountMapper.toDomain(response.account).copy(token = response.token))
        } catch (e: Exception) {
            Log.d("LOGIN ERROR", "catch: ${e.message}")
            result.Result.Failure(e)
        }
        return when (result) {
            is Result.Success -> Result.Success(result.value)
            is Result.Failure -> {
                result.error.printStackTrace()
                Result.Failure(
                    LoginFailure.Error(result.error.message ?: result.error.toString())
                )
            }
        }
    }
}
