/*
 * Sealed set of invite screen actions: going back, requesting, sharing and copying a link,
 * selecting or cancelling contacts, and sending invites.
 */
package invites2

import app.ui.common.Controller

sealed interface InvitesActions : Controller {

    fun navigateBack()
    fun requestInviteLink()
    fun shareInviteLink(shareableLink: String)
    fun requestContactSelection()
    fun cancelContactSelection()
    fun copyInviteLink(shareableLink: String)
    fun onContactsSelected(
        selectedContacts: Set<Pair<String, String>>
    )
    fun sendInvites()

}
