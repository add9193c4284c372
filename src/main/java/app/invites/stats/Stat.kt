/*
 * Holds per-account invite statistics: invited and referral-install counts, reward amount, invitee
 * list.
 */
package app.invites.stats

import app.ephone.invites.core.domain.model.PartialInviteeAccount

public data class Stat(
    val accountId: String,
    val invitedAccounts: Int,
    val installedWithReferral: Int,
    val rewardAmount: Double,
    val invitee: List<PartialInviteeAccount>
)
