/*
 * When invoked, asks the presenter to send the invites.
 */
package app.invites

import invites2.InvitesActions

internal class ReloadInvitesAction(
    private val presenter: InvitesActions
) : () -> Unit {
    override fun invoke() {
        presenter.sendInvites()
    }
}
