/*
 * Suspending contract for obtaining telecom configurations as domain objects.
 */
package app.telecom.storage

import app.ephone.features.telecom.domain.configs.TelecomConfig

interface TelecomConfigSource {
    suspend fun getTelecomConfigs(): List<TelecomConfig>
}
