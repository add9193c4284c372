/*
 * Renders an editable list of social media links inside a rounded surface card.
 * SocialMediaLinksEditor draws a link icon beside either one SocialMediaLinkRow per entry or a
 * localized label when the list is empty, followed by an add button. Each row's callbacks take no
 * index and are wrapped into the model's index-based ones. The composables keep no state of their
 * own, so the model holds the data and every edit goes back through it.
 */
package app.contact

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
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Link
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import buttons.AddAnotherButton as AddLinkButton
import app.ui.LocalLocalizer
import theme.appTextFieldColors as textFieldColors
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.KeyboardType

/**
 * Draws one link as a tappable type label with a chevron, a single-line URL field below it, and a
 * remove button at the right. It shows link.type and link.url as given and reports edits only
 * through its callbacks.
 */
@Composable
fun SocialMediaLinkRow(
    link: SocialMediaLinkEditorState,
    onChangeType: () -> Unit,
    onChangeUrl: (String) -> Unit,
    onRemove: () -> Unit,
) {
    Row(verticalAlignment = Alignment.Top) {
        // weight(1f) gives this column the width left over after the remove button, which keeps
        // the button pinned to the end of the row.
        Column(modifier = Modifier.weight(1f), horizontalAlignment = Alignment.Start) {
            // The clickable modifier covers the text, spacer and chevron, so a tap anywhere on
            // them calls onChangeType. The row does not change the type itself.
            Row(
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 4.dp)
                    .clickable(onClick = onChangeType),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(text = link.type, color = MaterialTheme.colors.primary, fontSize = 14.sp)
                Spacer(modifier = Modifier.width(4.dp))
                Icon(
                    imageVector = Icons.Filled.ChevronRight,
                    contentDescription = null,
                    modifier = Modifier.size(14.dp),
                    tint = MaterialTheme.colors.primary,
                )
            }
            // The field always shows link.url. Typed text appears only after the caller updates
            // the model with the string passed to onChangeUrl.
            OutlinedTextField(
                value = link.url,
                onValueChange = onChangeUrl,
                placeholder = SocialMediaLinkEditorSlots.urlPlaceholder,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
                singleLine = true,
                colors = textFieldColors(),
            )
        }
        IconButton(
            onClick = onRemove,
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 0.dp),
            content = SocialMediaLinkEditorSlots.removeButtonContent,
        )
    }
}

/**
 * Lays out the card for the model's links and connects each row's callbacks to the model by index.
 */
@Composable
fun SocialMediaLinksEditor(model: ContactSocialMediaLinksEditorViewModel) {
    // The card is clipped before the background is drawn, so the surface color gets rounded
    // corners. The top padding then insets the content inside that shape.
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(8.dp))
            .background(MaterialTheme.colors.surface)
            .padding(top = 8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(verticalAlignment = Alignment.Top) {
            Icon(
                imageVector = Icons.Rounded.Link,
                contentDescription = "Link",
                modifier = Modifier
                    .padding(start = 16.dp, top = 12.dp, end = 8.dp, bottom = 12.dp)
                    .size(16.dp),
            )
            if (model.links.isNotEmpty()) {
                Column(modifier = Modifier.weight(1f), horizontalAlignment = Alignment.Start) {
                    // Each lambda captures the index from this pass, so it targets whatever entry
                    // sits at that position in the model.
                    model.links.forEachIndexed { index, link ->
                        SocialMediaLinkRow(
                            link = link,
                            onChangeType = { model.onChangeType(index) },
                            onChangeUrl = { url -> model.onChangeUrl(index, url) },
                            onRemove = { model.onRemove(index) },
                        )
                        // Dividers go only between rows. With three links, indexes 0 and 1 each
                        // get one and index 2 gets none.
                        if (index < model.links.size - 1) Divider(modifier = Modifier.padding(bottom = 8.dp))
                    }
                }
            } else {
                // When there are no links, a localized label takes the place of the list in the
                // same row as the icon.
                Text(
                    text = LocalLocalizer.current.translate("app.contact.social_media_links", emptyMap()),
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                )
            }
        }
        // This divider separates the list area from the add button whether or not there are links.
        Divider(modifier = Modifier.padding(vertical = 0.dp))
        AddLinkButton(
            modifier = Modifier.fillMaxWidth(),
            text = "Add Social Media Link",
            onClick = model.onAdd,
        )
    }
}
