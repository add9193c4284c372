package app.ephone.invites.core.domain.model

import kotlinx.serialization.Serializable

/**
 * Partial account information of an invitee.
 *
 * @property id the unique identifier of the account
 * @property firstName first name
 * @property lastName last name
 * @property profilePic profile picture of the account, if any
 */
@Serializable
data class PartialInviteeAccount(
    val id: String,
    val firstName: String,
    val lastName: String,
    val profilePic: String?,
)
