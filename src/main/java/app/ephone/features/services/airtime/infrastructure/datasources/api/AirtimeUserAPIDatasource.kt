/*
 * Retrofit endpoint that POSTs to airtime/registerOrGetExisting, sending no body and returning no
 * value.
 */
package app.ephone.features.services.airtime.infrastructure.datasources.api

import retrofit2.http.POST

interface AirtimeUserAPIDatasource {
    @POST("airtime/registerOrGetExisting")
    suspend fun registerOrGetExisting()
}
