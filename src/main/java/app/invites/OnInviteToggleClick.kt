/*
 * Back-button handler that cancels contact selection while selection mode is on and otherwise
 * navigates back.
 */
package app.invites

import invites2.InvitesActions

class OnInviteToggleClick(
    private val state: InviteFriendUiModel, private val actions: InvitesActions
) : () -> Unit {
    override fun invoke() {
        if (!state.inInviteContactSelectionMode) {
            actions.navigateBack()
        } else {
            actions.cancelContactSelection()
        }
    }
}
