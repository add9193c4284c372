/*
 * Declares the Retrofit endpoints that POST analytics events, user properties and device details
 * as JSON bodies; every call is a suspend function, so it must run inside a coroutine.
 */
package app.ephone.libs.analytics.infrastructure.datasources.apiDatasources

import app.ephone.libs.analytics.core.domain.models.DeviceInfo
import app.ephone.libs.analytics.infrastructure.models.apiModels.EventAPIModel
import app.ephone.libs.analytics.infrastructure.models.apiModels.UserPropertyAPIModel
import retrofit2.http.Body
import retrofit2.http.POST

interface AnalyticsRestAPIDatasource {

    /**
     * Sends the whole batch in one request and decodes the response body as a list of strings.
     */
    @POST("analytics/events")
    suspend fun publishEvents(@Body events: List<EventAPIModel>): List<String>

    @POST("analytics/user-property")
    suspend fun publishUserProperties(@Body userProperties: List<UserPropertyAPIModel>)

    @POST("analytics/device/save")
    suspend fun saveDeviceInfo(@Body deviceInfo: DeviceInfo): String
}
