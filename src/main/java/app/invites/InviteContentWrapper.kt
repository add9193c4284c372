/*
 * Wraps the invite page as a parameterless composable lambda that renders it from the captured
 * state and actions.
 */
package app.invites

import invites2.InvitesActions
import androidx.compose.runtime.Composable

class InviteContentWrapper(
    private val state: InviteFriendUiModel,
    private val actions: InvitesActions
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        InviteFriendPage(state, actions)
    }
}
