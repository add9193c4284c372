/*
 * Renders an editable list of a contact's email addresses inside a rounded surface card, followed
 * by a button for adding another one. EmailsEditorContent walks the list and gives each
 * EmailItemRow lambdas that call the list-level callbacks with that row's index. Each row shows a
 * clickable type label, a single-line email field and a remove button. Neither composable holds
 * state: each shows what its view model carries and reports user actions upward, so an edit
 * appears only once the caller supplies new models.
 */
package app.contact

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Email
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import components.AddItemButton
import localization.localizedString
import theme.appTextFieldColors

/**
 * Draws one entry. The text column takes all width left over by the remove button, so the button
 * stays pinned to the end of the row.
 */
@Composable
fun EmailItemRow(
    model:EmailEditorViewModel,
    onChangeType:()->Unit,
    onChangeEmail:(String)->Unit,
    onRemove:()->Unit
) {
    Row {
        Column(
            modifier = Modifier
                .weight(1f),
            horizontalAlignment = Alignment.Start
        ) {
            // Tapping the type label lets the user pick another email type
            Row(
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 4.dp)
                    .clickable { onChangeType() },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(text = model.type, color = MaterialTheme.colors.primary, fontSize = 14.sp)
                Spacer(modifier = Modifier.width(4.dp))
                Icon(
                    imageVector = Icons.Filled.ArrowDropDown,
                    contentDescription = null,
                    modifier = Modifier.size(14.dp),
                    tint = MaterialTheme.colors.primary
                )
            }
            // The field shows model.email and passes every keystroke to onChangeEmail, so typed
            // text appears only after the caller rebuilds the row model with the new value.
            TextField(
                value = model.email,
                onValueChange = onChangeEmail,
                placeholder = { Text(text = "Email") },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
                singleLine = true,
                colors = appTextFieldColors()
            )
        }
        // Removal is delegated entirely to onRemove; this row never hides itself.
        IconButton(
            onClick = onRemove,
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 0.dp)
        ) {
            Icon(imageVector = Icons.Filled.Close, contentDescription = null)
        }
    }
}

/**
 * Translates each index-based callback into the parameterless or single-argument lambdas
 * EmailItemRow expects.
 */
@Composable
fun EmailsEditorContent(
    model: ContactEmailsEditorViewModel
) {
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(8.dp))
            .background(MaterialTheme.colors.surface)
            .padding(top = if (model.emails.isNotEmpty()) 8.dp else 0.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // With no emails, the header icon, the rows and the trailing divider are all skipped,
        // leaving only the add button.
        if (model.emails.isNotEmpty()) {
            Row(
                verticalAlignment = Alignment.Top
            ) {
                Icon(
                    imageVector = Icons.Filled.Email,
                    contentDescription = "Email",
                    modifier = Modifier
                        .padding(start = 16.dp, top = 12.dp, end = 8.dp, bottom = 12.dp)
                        .size(16.dp)
                )
                Column(
                    modifier = Modifier.weight(1f)
                ) {
                    // Each lambda captures the index from this pass: with three emails, tapping
                    // remove on the middle row calls model.onRemove(1). The indices stay correct
                    // because the list is recomposed from the new model after each change.
                    model.emails.forEachIndexed { index, item ->
                        EmailItemRow(
                            model = item,
                            onChangeType = { model.onChangeType(index)},
                            onChangeEmail = { email -> model.onChangeEmail(index, email)},
                            onRemove =  { model.onRemove(index) }
                        )
                        // Separator between entries, none after the last one
                        if (index < model.emails.size - 1) {
                            Divider(modifier = Modifier.padding(bottom = 8.dp))
                        }
                    }
                }
            }
            // Separates the last entry from the add button.
            Divider(modifier = Modifier.padding(vertical = 0.dp))
        }
        // The fourth argument is true only when the list is empty, so the button can tell whether
        // it is the card's sole content.
        AddItemButton(
            Modifier,
            localizedString("app.contact.add_email", null),
            model.onAdd,
            model.emails.isEmpty(),
            Icons.Filled.Email
        )
    }
}
