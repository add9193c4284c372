/*
 * With stats present, adds the invite card, status and contact-section items, then an invitees
 * header and rows if any exist; without stats, adds only a placeholder item.
 */
package app.invites

import invites2.InvitesActions
import androidx.compose.foundation.lazy.LazyListScope

class InviteLazyListBuilder(private val state: InviteFriendUiModel, private val actions: InvitesActions) :
    (LazyListScope) -> Unit {
    override fun invoke(listScope: LazyListScope) {
        if (state.stat != null) {
            listScope.item(content = InviteListItemContent(state, actions))
            listScope.item(content = InviteStatusItem(state, actions))
            listScope.item(content = InviteSearchItem(state, actions))
            val invites = state.invites
            // These are only added when the loaded data holds at least one invitee.
            if (!invites.dataOrNull()?.invitees.isNullOrEmpty()) {
                listScope.item(content = InviteSingletons.inviteesHeader)
                val safeInvitees = invites.dataOrNull()?.invitees ?: emptyList()
                // By position, the key is null and the mapper gives each row's content type, which
                // is always null.
                listScope.items(
                    safeInvitees.size,
                    null,
                    IndexedKeyMapper(safeInvitees, NullKeyMapper),
                    InviteeListItemContent(safeInvitees)
                )
            }
        } else {
            listScope.item(content = InviteSingletons.placeholderItem)
        }
    }
}
