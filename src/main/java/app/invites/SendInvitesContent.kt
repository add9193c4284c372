/*
 * Renders the send-invites card in one of three forms chosen from the captured state. With no
 * contacts selected, it asks the user to share to contacts and offers a share button. With
 * contacts selected, it shows a send title and then either a centred loading indicator while
 * sending, or a body naming the contacts, a send button and a clickable cancel label. Each click
 * goes to a handler built around the captured actions.
 */
package app.invites

import invites2.InvitesActions
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import modifiers.styled
import typography.bodyStyle
import typography.titleStyle
import app.prinevik.LoadingIndicator
import uikit.localizedString

class SendInvitesContent(
    private val state: InviteFriendUiModel,
    private val actions: InvitesActions,
    private val contactsState: State<String>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The branch depends only on whether any contact is selected; the sending flag is checked
        // only after that.
        if (state.selectedContacts.isEmpty()) {
            Column(
                modifier = Modifier.padding(16.dp), horizontalAlignment = Alignment.Start
            ) {
                // Texts use the onPrimary color, 16 sp for titles and 14 sp for bodies, the same
                // as in the selected-contacts branch.
                Text(
                    text = localizedString("app.invites.share_to_contacts", null),
                    modifier = Modifier.styled(titleStyle()),
                    color = MaterialTheme.colors.onPrimary,
                    fontSize = 16.sp
                )
                // In both branches, 4 dp separates the title from the body and 16 dp separates the
                // body from the button.
                Spacer(Modifier.height(4.dp))
                Text(
                    text = localizedString("app.invites.share_to_contacts.body", null),
                    modifier = Modifier.styled(bodyStyle()),
                    color = MaterialTheme.colors.onPrimary,
                    fontSize = 14.sp
                )
                Spacer(Modifier.height(16.dp))
                // Align overrides the column's start alignment for this button alone and centres
                // it.
                Button(
                    onClick = OnShareToContactsClick(actions),
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.buttonColors(),
                    content = InviteSingletons.shareButtonContent
                )
            }
        } else {
            // The padding and alignment match the empty-selection column.
            Column(
                modifier = Modifier.padding(16.dp), horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = localizedString("app.invites.send_invites", null),
                    modifier = Modifier.styled(titleStyle()),
                    color = MaterialTheme.colors.onPrimary,
                    fontSize = 16.sp
                )
                Spacer(Modifier.height(4.dp))

                // While sending, the loader replaces the body, the send button and the cancel
                // label, so none of them can be tapped until sending ends.
                if (state.sendingInvite) {
                    // Shown while the invites are being sent
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(72.dp), contentAlignment = Alignment.Center
                    ) {
                        LoadingIndicator()
                    }
                } else {
                    val contact = contactsState.value
                    // The contacts string fills the placeholder named contacts in the localized
                    // body template.
                    Text(
                        text = localizedString(
                            "app.invites.send_invites.body",
                            mapOf(
                                "contacts" to contact
                            )
                        ),
                        modifier = Modifier.styled(bodyStyle()),
                        color = MaterialTheme.colors.onPrimary,
                        fontSize = 14.sp
                    )
                    Spacer(Modifier.height(16.dp))
                    Button(
                        onClick = OnSendInvitesClick(actions),
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        shape = RoundedCornerShape(8.dp),
                        colors = ButtonDefaults.buttonColors(),
                        content = InviteSingletons.sendButtonContent
                    )
                    Spacer(Modifier.height(4.dp))
                    // Cancel is a clickable text label rather than a button, centred and styled as
                    // body text, with no explicit color or size.
                    Text(
                        text = localizedString("app.invites.cancel", null),
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .styled(bodyStyle())
                            .clickable(onClick = OnCancelInvitesClick(actions))
                    )
                }
            }
        }
    }
}
