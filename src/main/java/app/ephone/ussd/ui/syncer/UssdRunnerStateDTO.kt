/*
 * Serializable runner snapshot holding a status string and the recorded USSD interactions.
 */
package app.ephone.ussd.ui.syncer

import app.ephone.ussd.infrastructure.models.api.UssdInteractionAPIModel
import kotlinx.serialization.Serializable

@Serializable
data class UssdRunnerStateDTO(
  val status: String,
  val interactions: List<UssdInteractionAPIModel>,
)
