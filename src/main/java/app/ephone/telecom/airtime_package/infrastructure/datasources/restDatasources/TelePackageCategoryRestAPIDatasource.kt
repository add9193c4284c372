package app.ephone.telecom.airtime_package.infrastructure.datasources.restDatasources

import app.ephone.telecom.airtime_package.infrastructure.models.apiModels.TelePackageCategoryAPIModel
import retrofit2.http.GET

interface TelePackageCategoryRestAPIDatasource {
    /**
     * The leading slash makes Retrofit resolve this path from the base URL's host.
     */
    @GET("/prileZoCategories/findActive")
    suspend fun getCategories() : List<TelePackageCategoryAPIModel>
}
