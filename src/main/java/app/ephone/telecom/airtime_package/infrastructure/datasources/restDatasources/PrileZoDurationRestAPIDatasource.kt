package app.ephone.telecom.airtime_package.infrastructure.datasources.restDatasources

import app.ephone.telecom.airtime_package.infrastructure.models.apiModels.PrileZoDurationAPIModel
import retrofit2.http.GET

interface PrileZoDurationRestAPIDatasource {
    /**
     * The leading slash makes Retrofit resolve this path from the base URL's host.
     */
    @GET("/prileZoDurations/findActive")
    suspend fun getDurations() : List<PrileZoDurationAPIModel>
}
