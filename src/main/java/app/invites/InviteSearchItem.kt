/*
 * List item showing the contact section, which is handed two callbacks: one copies the generated
 * invite link and one shares it.
 */
package app.invites

import invites2.InvitesActions
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class InviteSearchItem(private val state: InviteFriendUiModel, private val actions: InvitesActions) :
    @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        ContactSection(
            state,
            OnResendInvite(state, actions),
            OnShareInvite(state, actions)
        )
    }
}
