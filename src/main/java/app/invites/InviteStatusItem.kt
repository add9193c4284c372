/*
 * List item showing invite status from the loaded invites data (or null if none), the generating
 * flag and the contacts; its refresh callback requests an invite link.
 */
package app.invites

import invites2.InvitesActions
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class InviteStatusItem(private val state: InviteFriendUiModel, private val actions: InvitesActions) :
    @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        InviteStatusContent(
            state.invites.dataOrNull(),
            state.isGenerating,
            state.contacts,
            OnRefreshInvites(actions)
        )
    }
}
