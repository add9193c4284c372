/*
 * Renders the invite-friend page from each model and asks the controller for an invite link when
 * the content first appears.
 */
package app.invites.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.invites.InviteFriendPage
import app.invites.InviteFriendUiModel
import invites2.InvitesActions
import app.ui.common.PresenterScreen
import invites.InviteFriendPresenter

internal class InviteFriendComponent(
    presenter: InviteFriendPresenter,
    controller: InvitesActions
) : PresenterScreen<InviteFriendUiModel, InvitesActions>(
    presenter,
    controller
){
    @Composable
    override fun renderContent(model: InviteFriendUiModel, controller: InvitesActions) {
        // Unit key: the effect runs once on entering composition, not on each recomposition.
        LaunchedEffect(Unit) {
            controller.requestInviteLink()
        }

        InviteFriendPage(model, controller)
    }
}
