/*
 * Serializable request body that wraps the list of contacts to invite.
 */
package app.ephone.invites.infrastructure.models

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class SendInviteRequestBody(
    val contacts: List<PartialContact>
)
