/*
 * List item that renders the invite page from the captured state and actions, and nothing once the
 * invite card is dismissed.
 */
package app.invites

import invites2.InvitesActions
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class InviteListItemContent(private val state: InviteFriendUiModel, private val actions: InvitesActions) :
    @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        if (!state.inviteCardDismissed) {
            InviteFriendPage(state, actions)
        }
    }
}
