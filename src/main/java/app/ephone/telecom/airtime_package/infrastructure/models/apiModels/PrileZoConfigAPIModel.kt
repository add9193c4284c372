package app.ephone.telecom.airtime_package.infrastructure.models.apiModels

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * The three lists are required: empty lists decode, but missing ones fail.
 */
@Keep
@Serializable
data class PrileZoConfigAPIModel(
    val id: String,
    val operatorId: String,
    val packages: List<PrileZoAPIModel>,
    val categories: List<PrileZoCategoryAPIModel>,
    val durations: List<PrileZoDurationAPIModel>,
) {
    // The bundled catalog's names (airtime.PrileZoCatalog).
    companion object {
        operator fun invoke(_id: String, agentName: String, telePackages: List<PrileZoAPIModel>, prileZoCategories: List<PrileZoCategoryAPIModel>,
                prileZoDurations: List<PrileZoDurationAPIModel>) =
            PrileZoConfigAPIModel(_id, agentName, telePackages, prileZoCategories, prileZoDurations)
    }
}
