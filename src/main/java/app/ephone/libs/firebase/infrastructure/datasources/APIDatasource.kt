/*
 * Retrofit interface that sends a messaging token to the accounts endpoint as a PATCH, with an
 * Authorization header the caller supplies.
 */
package app.ephone.libs.firebase.infrastructure.datasources

import app.ephone.libs.firebase.infrastructure.models.UpdateFCMTokenRequest
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.PATCH

interface APIDatasource {

  @PATCH("/accounts/fcm")
  suspend fun updateFCMToken(
      @Body request: UpdateFCMTokenRequest,
      @Header("Authorization") authorization: String,
  )
}
