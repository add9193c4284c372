/*
 * A Retrofit endpoint that posts a batch of USSD sessions as the request body to /ussd-sessions
 * and returns strings.
 */
package app.ephone.ussd.infrastructure.datasources.api

import app.ephone.ussd.infrastructure.models.api.UssdSessionAPIModel
import retrofit2.http.Body
import retrofit2.http.POST

interface UssdSessionAPIDatasource {

    @POST("/ussd-sessions")
    suspend fun save(
        @Body sessions: List<UssdSessionAPIModel>
    ): List<String>

}
