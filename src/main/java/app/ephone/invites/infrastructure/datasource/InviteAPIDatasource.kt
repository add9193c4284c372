/*
 * Retrofit interface with three suspend HTTP calls under invites/. One GETs the invite stat for
 * the account id sent as a query parameter. The other two POST a referral-found body and a
 * send-invite body and return nothing.
 */
package app.ephone.invites.infrastructure.datasource

import app.ephone.invites.infrastructure.models.ReferralFoundRequestBody
import app.ephone.invites.infrastructure.models.SendInviteRequestBody
import app.ephone.invites.infrastructure.models.StatAPIModel
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface InviteAPIDatasource {
    @GET("invites/stat")
    suspend fun getInviteStatForAccount(@Query("accountId") accountId: String): StatAPIModel

    @POST("invites/installedWith")
    suspend fun installReferralFound(
        @Body referralFoundRequestBody: ReferralFoundRequestBody
    )

    @POST("invites/sendInvite")
    suspend fun sendInvite(
        @Body sendInviteRequestBody: SendInviteRequestBody
    )
}
