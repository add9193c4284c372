/*
 * A Retrofit endpoint that fetches USSD graphs with GET /ussd, sending the after value as a query
 * parameter.
 */
package app.ephone.ussd.infrastructure.datasources.api

import app.ephone.ussd.infrastructure.models.api.UssdGraphAPIModel
import retrofit2.http.GET
import retrofit2.http.Query

interface UssdGraphAPIDatasource {

    @GET("/ussd")
    suspend fun find(
        @Query("after") after: Long,
    ): List<UssdGraphAPIModel>
}
