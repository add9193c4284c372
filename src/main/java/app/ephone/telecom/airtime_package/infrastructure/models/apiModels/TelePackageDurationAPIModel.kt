package app.ephone.telecom.airtime_package.infrastructure.models.apiModels

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Keep stops code shrinking from renaming or removing this class or its fields.
 */
@Serializable
@Keep
data class TelePackageDurationAPIModel(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("order")
    val order: Int,
) {
    // The bundled catalog's names (airtime.TelePackageCatalog).
    companion object {
        operator fun invoke(_id: String, durationName: String, description: String, index: Int) =
            TelePackageDurationAPIModel(_id, durationName, description, index)
    }
}
