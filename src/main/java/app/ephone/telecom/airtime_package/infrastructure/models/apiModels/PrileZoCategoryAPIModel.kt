package app.ephone.telecom.airtime_package.infrastructure.models.apiModels

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * The description may be null; id, name and order must be present.
 */
@Keep
@Serializable
data class PrileZoCategoryAPIModel(
    val id: String,
    val name: String,
    val description: String?,
    val order: Int,
)
