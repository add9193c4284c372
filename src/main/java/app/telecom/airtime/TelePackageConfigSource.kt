package app.telecom.airtime

import app.ephone.telecom.airtime_package.infrastructure.models.apiModels.TelePackageConfigAPIModel

/**
 * Minimal local interface for fetching carrier package configurations.
 */
interface TelePackageConfigSource {
    /**
     * Fetches all carrier package configurations.
     * @return List of raw API models for carrier package configurations.
     */
    suspend fun getConfig(): List<TelePackageConfigAPIModel>
}
