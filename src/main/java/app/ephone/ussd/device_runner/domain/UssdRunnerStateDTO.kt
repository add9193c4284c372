/*
 * Serializable runner state with a status string, its interactions, and a result that is null when
 * absent.
 */
package app.ephone.ussd.device_runner.domain

import app.ephone.ussd.infrastructure.models.api.UssdInteractionAPIModel
import kotlinx.serialization.Serializable

@Serializable
data class UssdRunnerStateDTO(
    val status: String,
    val interactions: List<UssdInteractionAPIModel>,
    val result: UssdResultDTO? = null,
)
