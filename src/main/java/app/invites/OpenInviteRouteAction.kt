/*
 * When invoked, reports an empty contact selection to the presenter.
 */
package app.invites

import invites2.InvitesActions

internal class OpenInviteRouteAction(
    private val presenter: InvitesActions
) : () -> Unit {
    override fun invoke() {
        presenter.onContactsSelected(setOf())
    }
}
