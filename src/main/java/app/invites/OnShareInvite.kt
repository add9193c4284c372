/*
 * Shares the invite link held in the captured state through the actions.
 */
package app.invites

import invites2.InvitesActions

class OnShareInvite(private val state: InviteFriendUiModel, private val actions: InvitesActions) : () -> Unit {
    override fun invoke() {
        val generatedLink = state.generatedLink
        actions.shareInviteLink(generatedLink)
    }
}
