package app.ephone.telecom.airtime_package.infrastructure.models.apiModels

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * The three lists are required: empty lists decode, but missing ones fail.
 */
@Keep
@Serializable
data class TelePackageConfigAPIModel(
    val id: String,
    val operatorId: String,
    val packages: List<TelePackageAPIModel>,
    val categories: List<TelePackageCategoryAPIModel>,
    val durations: List<TelePackageDurationAPIModel>,
) {
    // The bundled catalog's names (airtime.TelePackageCatalog).
    companion object {
        operator fun invoke(_id: String, agentName: String, telePackages: List<TelePackageAPIModel>, telePackageCategories: List<TelePackageCategoryAPIModel>,
                telePackageDurations: List<TelePackageDurationAPIModel>) =
            TelePackageConfigAPIModel(_id, agentName, telePackages, telePackageCategories, telePackageDurations)
    }
}
