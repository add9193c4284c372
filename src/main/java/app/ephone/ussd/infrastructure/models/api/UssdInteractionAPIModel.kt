/*
 * A kotlinx-serializable data holder for one interaction: its type, a Long time, and nullable
 * called code, response and input strings.
 */
package app.ephone.ussd.infrastructure.models.api

import androidx.annotation.Keep
import app.ussd.persistence.InteractionType
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class UssdInteractionAPIModel(
    val type: InteractionType,
    val time: Long,
    val calledCode: String?,
    val responseText: String?,
    val responseType: String?,
    val inputValue: String?
) {
}
