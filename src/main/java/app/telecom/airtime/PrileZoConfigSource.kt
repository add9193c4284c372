package app.telecom.airtime

import app.ephone.telecom.airtime_package.infrastructure.models.apiModels.PrileZoConfigAPIModel

/**
 * Minimal local interface for fetching carrier package configurations.
 */
interface PrileZoConfigSource {
    /**
     * Fetches all carrier package configurations.
     * @return List of raw API models for carrier package configurations.
     */
    suspend fun getConfig(): List<PrileZoConfigAPIModel>
}
