/*
 * Fills the invite screen's top bar row from left to right: a back button, a title stretched
 * across the free width, an airtime shortcut, and the shared top-bar accessory between two 8 dp
 * spacers.
 */
package app.invites

import invites2.InvitesActions
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import uikit.localizedString
import widgets.TopBarAccessory

class InviteTopBarContent(
    private val state: InviteFriendUiModel,
    private val actions: InvitesActions
) : @Composable RowScope.() -> Unit {
    @Composable
    override fun invoke(topBarScope: RowScope) {
        // In contact selection mode this button cancels the selection; otherwise it navigates
        // back.
        IconButton(
            onClick = OnInviteToggleClick(state, actions),
            content = InviteSingletons.backIconContent
        )
        // Weight 1 with fill makes the title take all the width the other items leave, so the
        // airtime button and accessory sit at the right end.
        Text(
            text = localizedString("app.invites.invite_a_friend", null),
            modifier = with(topBarScope) { Modifier.weight(1.0F, true) },
            color = MaterialTheme.colors.onPrimary,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Start
        )
        IconButton(
            onClick = OpenAirtimeRoute,
            content = InviteSingletons.airtimeIconContent
        )
        Spacer(Modifier.width(8.dp))
        TopBarAccessory.Content()
        Spacer(Modifier.width(8.dp))
    }
}
