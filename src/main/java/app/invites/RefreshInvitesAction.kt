/*
 * When invoked, asks the presenter to start contact selection.
 */
package app.invites

import invites2.InvitesActions

internal class RefreshInvitesAction(
    private val presenter: InvitesActions
) : () -> Unit {
    override fun invoke() {
        presenter.requestContactSelection()
    }
}
