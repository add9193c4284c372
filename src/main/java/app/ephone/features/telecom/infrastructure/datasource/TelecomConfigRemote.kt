/*
 * Retrofit service that implements TelecomConfigSource by fetching all telecom configs with a GET
 * to ussd/telecom-configs.
 */
package app.ephone.features.telecom.infrastructure.datasource

import app.ephone.features.telecom.domain.configs.TelecomConfig
import app.telecom.storage.TelecomConfigSource
import retrofit2.http.GET

interface TelecomConfigRemote: TelecomConfigSource {

    @GET("ussd/telecom-configs")
    override suspend fun getTelecomConfigs(): List<TelecomConfig>
}
