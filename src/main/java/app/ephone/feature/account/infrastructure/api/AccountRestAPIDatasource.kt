/*
 * Declares the account HTTP endpoints as Retrofit suspend functions. Retrofit builds the
 * implementation, and each call suspends until the response body is decoded into its return type
 * or the request fails. Every path begins with a slash, so it resolves from the host root, not
 * from any path in the base URL.
 */
package app.ephone.feature.account.infrastructure.api

import app.ephone.feature.account.domain.entities.Service
import app.ephone.feature.account.domain.ports.AutoLoginWithPhoneNumberRequest
import app.ephone.feature.account.domain.ports.LoginWithProviderRequest
import app.ephone.feature.account.infrastructure.models.AccountAPIModel
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

interface AccountRestAPIDatasource{
    @POST("/accounts/login")
    suspend fun login(@Body request: LoginWithProviderRequest): LoginResponse
    @GET("/accounts/{id}")
    suspend fun getAccountById(@Path("id") id : String): AccountAPIModel
    /**
     * The Authorization value is sent exactly as passed, so the caller must supply the whole
     * header value, including any scheme prefix.
     */
    @PATCH("/accounts/{id}")
    suspend fun updateAccountById(@Path("id") id : String, @Body account: AccountAPIModel, @Header("Authorization") bearerToken: String) : AccountAPIModel
    @POST("/accounts/auto-login")
    suspend fun autoLogin(@Body request: AutoLoginWithPhoneNumberRequest): LoginResponse
    @DELETE("/accounts/me")
    suspend fun requestAccountDeletion()
    @GET("/accounts/service")
    suspend fun services() : List<Service>
    @POST("/accounts/service")
    suspend fun upsertServicesForAccount(@Body listUpdate: ServicesListUpdate)
    @Multipart
    @POST("/files/upload")
    suspend fun uploadProfilePicture(@Part file: MultipartBody.Part): UploadImageResponse
}
