/*
 * Extractor that ignores the invitee it receives and always returns null.
 */
package app.invites

import app.ephone.invites.core.domain.model.PartialInviteeAccount

object NullKeyMapper : (PartialInviteeAccount) -> Any? {
    override fun invoke(invitee: PartialInviteeAccount): Any? {
        return null
    }
}
