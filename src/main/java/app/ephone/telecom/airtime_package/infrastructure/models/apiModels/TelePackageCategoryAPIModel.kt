package app.ephone.telecom.airtime_package.infrastructure.models.apiModels

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * The description may be null; id, name and order must be present.
 */
@Keep
@Serializable
data class TelePackageCategoryAPIModel(
    val id: String,
    val name: String,
    val description: String?,
    val order: Int,
) {
    // The bundled catalog's names (airtime.TelePackageCatalog).
    companion object {
        operator fun invoke(_id: String, categoryName: String, description: String?, index: Int) =
            TelePackageCategoryAPIModel(_id, categoryName, description, index)
    }
}
