/*
 * Renders one row of a contact list: a draggable circular avatar followed by the contact's name.
 * ContactItem reads the list-item model, builds a drag payload from it, and delegates drawing to
 * ContactAvatar and ContactNameText, which can also be called on their own. Taps and long presses
 * on the row go straight to the caller's callbacks.
 */
package app.contact.ui2

import android.net.Uri
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.balance.ui.renderAvatar
import app.ephone.tutorial.Draggable
import app.image.widget.ImageSource
import contact.ContactListItemViewModel
import contact.ContactProfileImageViewModel
import dragdrop.contacts.ContentShape
import dragdrop.contacts.DragData
import dragdrop.contacts.DragInfo

/**
 * Contact list item.
 * Layout:
 * - Start padding: 48.dp
 * - End padding: 48.dp
 * - Vertical padding: 8.dp
 * - Avatar (size: 36.dp)
 * - Spacer width: 16.dp
 * - Name text
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ContactItem(
    model: ContactListItemViewModel,
    onClick: () -> Unit = {},
    onLongClick: () -> Unit = {},
    onAvatarClick: () -> Unit = {},
    onSelect: () -> Unit = {}
) {
    // Clickable is applied before padding, so the press area and ripple cover the whole row
    // including the 48dp and 8dp insets; reversing the order would shrink the touch target to the
    // inner content.
    Row(
        modifier = Modifier
            .fillMaxWidth(1f)
            .combinedClickable(
                onClick = onClick,
                onLongClick = onLongClick
            )
            .padding(horizontal = 48.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // Contact avatar with drag support
        val items = model.phones
        // The payload's first field takes the first phone's value, not the display name; with no
        // phones, or a first phone whose value is null, it falls back to an empty string.
        val phone = items.firstOrNull()
        val contactName = if (phone != null) phone.value ?: "" else ""
        val profileURL = model.profileImage?.url
        // The payload also carries the contact's id, name and profile image URL, which is null
        // when the model has no profile image.
        val dragData = DragData.Contactable(contactName, model.id, model.name, profileURL)

        // Only the avatar is draggable, with a circular drag shape matching the avatar; the spacer
        // and name text are outside the drag area.
        Draggable(
            info = DragInfo(ContentShape.Circle, dragData)
        ) { 
            // A size of 36 overrides ContactAvatar's default of 52 to suit the list row.
            ContactAvatar(
                profileImage = model.profileImage,
                name = model.name,
                isSelected = model.isSelected,
                size = 36f
            )
        }

        Spacer(modifier = Modifier.width(16.dp))

        ContactNameText(name = model.name)
    }
}

@Composable
fun ContactAvatar(
    modifier: Modifier = Modifier,
    size: Float = 52f,
    profileImage: ContactProfileImageViewModel?,
    name: String,
    isSelected: Boolean
) {
    // An image source is built only when the model has a URL, reusing the avatar size; otherwise
    // null is passed to renderAvatar.
    val src = profileImage?.url?.let { url ->
        ImageSource.UriImage(Uri.parse(url), size)
    }
    // Selection switches two things together: a check icon is supplied as content and the theme
    // colour is turned on; unselected avatars get null content and no theme colour.
    renderAvatar(
        modifier = modifier,
        size = size,
        name = name,
        imageSource = src,
        content = if (isSelected) {
            { Icon(Icons.Filled.Check, contentDescription = null) }
        } else null,
        useThemeColor = isSelected
    )
}

@Composable
fun ContactNameText(name: String) {
    // The name uses the theme's onSurface colour at 16sp with normal weight.
    Text(
        text = name,
        color = MaterialTheme.colors.onSurface,
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal
    )
}
