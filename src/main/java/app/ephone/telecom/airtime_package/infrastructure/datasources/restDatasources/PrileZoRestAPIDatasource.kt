package app.ephone.telecom.airtime_package.infrastructure.datasources.restDatasources

import app.ephone.telecom.airtime_package.infrastructure.models.apiModels.PrileZoConfigAPIModel
import app.telecom.airtime.PrileZoConfigSource
import retrofit2.http.GET

interface PrileZoRestAPIDatasource : PrileZoConfigSource {

    /**
     * This override is the Retrofit call itself, so every PrileZoConfigSource caller reaches
     * this endpoint.
     */
    @GET("/ussd/package-configs")
    override suspend fun getConfig() : List<PrileZoConfigAPIModel>
}
