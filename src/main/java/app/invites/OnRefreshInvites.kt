/*
 * Callback that asks the actions to request an invite link.
 */
package app.invites

import invites2.InvitesActions

class OnRefreshInvites(private val actions: InvitesActions) : () -> Unit {
    override fun invoke() {
        actions.requestInviteLink()
    }
}
