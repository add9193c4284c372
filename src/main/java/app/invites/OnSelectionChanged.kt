/*
 * Forwards a selected set of strings unchanged to the actions' contact-selection handler.
 */
package app.invites

import invites2.InvitesActions

class OnSelectionChanged(private val actions: InvitesActions) : (Set<String>) -> Unit {
    override fun invoke(selection: Set<String>) {
        actions.onContactsSelected(selection)
    }
}
