/*
 * Serializable API shape of one event parameter, tied to its event through eventId, with its value
 * kept as raw JSON next to its DataType.
 */
package app.ephone.libs.analytics.infrastructure.models.apiModels

import androidx.annotation.Keep
import app.ephone.libs.analytics.core.domain.models.DataType
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Keep
@Serializable
data class EventParameterAPIModel(
    val id: String,
    val eventId: String,
    val name: String,
    val value: JsonElement,
    val type: DataType
)
