/*
 * Hands the generated invite link from the captured state to the actions for sharing.
 */
package app.invites

import invites2.InvitesActions

class ShareInviteLink(private val state: InviteFriendUiModel, private val actions: InvitesActions) : () -> Unit {
    override fun invoke() {
        val generatedLink = state.generatedLink
        actions.shareInviteLink(generatedLink)
    }
}
