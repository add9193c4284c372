/*
 * Renders the contact editor's instant-messaging section from a
 * ContactMessagingAccountsEditorViewModel. AccountList draws a rounded surface card with a message
 * icon, then either one AccountEditorRow per account or a localized prompt, followed by an add
 * button. Each row shows the account type as a tappable label and the username in a borderless
 * text field. Rows keep no state of their own and send every edit to the model by list index, so
 * what a row shows changes only when the model's accounts list does.
 */
package app.contact

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Message
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import buttons.AddAnotherButton as TextActionButton
import app.ui.LocalLocalizer
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardType

/**
 * Stateless row for one account: it only reads the editor state and reports taps and text changes
 * through the three callbacks, leaving the caller to update the list.
 */
@Composable
private fun AccountEditorRow(
    editor: MessagingAccountEditorState,
    onChangeType: () -> Unit,
    onChangeUsername: (String) -> Unit,
    onRemove: () -> Unit,
) {
    // background and indicator lines share one colour
    val colors = TextFieldDefaults.textFieldColors(
        backgroundColor = Color.Transparent,
        focusedIndicatorColor = Color.Transparent,
        unfocusedIndicatorColor = Color.Transparent,
    )
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Weight 1f lets the type label and username field take all the width left over after the
        // remove button.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The whole label-and-chevron row is the tap target for onChangeType; no value is
            // passed back, so choosing the new type is left to the handler.
            Row(Modifier.padding(horizontal = 16.dp, vertical = 4.dp).clickable { onChangeType() },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = editor.type,
                    fontSize = 14.sp,
                    color = MaterialTheme.colors.primary
                )
                Spacer(Modifier.width(4.dp))
                Icon(imageVector = Icons.Filled.ChevronRight,
                    contentDescription = null,
                    modifier = Modifier.size(14.dp),
                    tint = MaterialTheme.colors.primary)
            }
            // This is a controlled field that shows editor.username, so typed text appears only
            // once onChangeUsername leads to a new state holding that value.
            TextField(
                value = editor.username,
                onValueChange = onChangeUsername,
                singleLine = true,
                placeholder = AccountEditorSlots.usernameContent,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
                colors = colors
            )
        }
        IconButton(
            onClick = onRemove,
            modifier = Modifier.padding(horizontal = 8.dp),
            content = AccountEditorSlots.removeButtonContent
        )
    }
}

@Composable
fun AccountList(model: ContactMessagingAccountsEditorViewModel) {
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(8.dp))
            .background(MaterialTheme.colors.surface)
            .padding(top = 8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Row {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.Message,
                contentDescription = "Message",
                modifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 8.dp, bottom = 12.dp).size(16.dp)
            )
            // With no accounts, the rows column is replaced by a localized prompt, so the card
            // never shows an empty area beside the icon.
            if (model.accounts.isNotEmpty()) {
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Each callback captures its row's position, so edits from a row go to the
                    // account at that index when the callback runs.
                    model.accounts.forEachIndexed { index, account ->
                        AccountEditorRow(
                            editor = account,
                            onChangeType = { model.onChangeType(index)  },
                            onChangeUsername = { u -> model.onChangeUsername(index, u) },
                            onRemove = { model.onRemove(index) }
                        )
                        // Dividers go only between rows: with 3 accounts, indexes 0 and 1 get one
                        // and index 2 does not.
                        if (index < model.accounts.size - 1) {
                            Divider(Modifier.padding(bottom = 8.dp))
                        }
                    }
                }
            } else {
                Text(
                    text = LocalLocalizer.current.getString("app.sms.im", emptyList()),
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp)
                )
            }
        }
        // This divider sits outside the icon row, so it separates the list or prompt from the add
        // button in both branches.
        Divider(Modifier.padding(vertical = 0.dp))
        // onAdd is passed as the handler itself rather than wrapped in a lambda, so it must
        // already be a no-argument function on the model.
        TextActionButton(
            modifier = Modifier.fillMaxWidth(),
            text = "Add IM Account",
            onClick = model.onAdd
        )
    }
}
