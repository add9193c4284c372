/*
 * Serializable response shape with invite counts, a reward amount and partial invitee accounts,
 * kept by @Keep so shrinking tools do not remove it.
 */
package app.ephone.invites.infrastructure.models

import androidx.annotation.Keep
import app.ephone.invites.core.domain.model.PartialInviteeAccount
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class StatAPIModel(
    val invitedAccounts: Int,
    val installedWithReferral: Int,
    val rewardAmount: Double,
    val invitee: List<PartialInviteeAccount>
)
