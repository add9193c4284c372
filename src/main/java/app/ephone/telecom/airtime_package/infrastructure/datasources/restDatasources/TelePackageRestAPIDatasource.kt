package app.ephone.telecom.airtime_package.infrastructure.datasources.restDatasources

import app.ephone.telecom.airtime_package.infrastructure.models.apiModels.TelePackageConfigAPIModel
import app.telecom.airtime.TelePackageConfigSource
import retrofit2.http.GET

interface TelePackageRestAPIDatasource : TelePackageConfigSource {

    /**
     * This override is the Retrofit call itself, so every TelePackageConfigSource caller reaches
     * this endpoint.
     */
    @GET("/ussd/package-configs")
    override suspend fun getConfig() : List<TelePackageConfigAPIModel>
}
