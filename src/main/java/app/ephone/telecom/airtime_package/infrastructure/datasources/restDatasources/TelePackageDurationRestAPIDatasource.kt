package app.ephone.telecom.airtime_package.infrastructure.datasources.restDatasources

import app.ephone.telecom.airtime_package.infrastructure.models.apiModels.TelePackageDurationAPIModel
import retrofit2.http.GET

interface TelePackageDurationRestAPIDatasource {
    /**
     * The leading slash makes Retrofit resolve this path from the base URL's host.
     */
    @GET("/prileZoDurations/findActive")
    suspend fun getDurations() : List<TelePackageDurationAPIModel>
}
