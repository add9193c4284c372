/*
 * Shows contacts as a scrollable list. ContactList groups ContactListItemModel entries by the
 * upper-cased first letter of their names. For each group it can add a sticky header, then adds
 * one ContactItem row per entry, and it can lay a FastScroller over the list that shares the
 * list's scroll state. ContactItem draws an avatar next to the name, and ContactAvatar turns the
 * optional photo URL into a UriImage and shows the selected state. Contact.toContact builds the
 * list model from a Contact.
 */
package app.home2

import android.net.Uri
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.balance.ui.renderAvatar as Avatar
import app.image.widget.ImageSource.UriImage
import app.contacts.rensanor.SelectedLabelComposable
import app.contacts.Contact
import java.util.Locale

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ContactList(
    contacts: List<ContactListItemModel>,
    onContactClicked: (String) -> Unit,
    onContactLongClicked: (String) -> Unit,
    showFastScroller: Boolean = true,
    showSectionHeaders: Boolean = true,
    fillParent: Boolean = true
) {
    // Non-blank contacts grouped by the upper-cased first letter of their name
    val sectionsMap = remember(contacts) {
        // Blank names are dropped first because name[0] would throw on an empty string. groupBy
        // keeps the order in which each initial first appears, so sections follow the input order,
        // not alphabetical order. For example, "bob", "Alice", "ben" gives "B" = [bob, ben], then
        // "A" = [Alice].
        contacts.filterNot { it.name.isBlank() }
            .groupBy { it.name[0].toString().uppercase(Locale.ROOT) }
    }
    // The same state object goes to both the LazyColumn and the FastScroller, so both work on one
    // scroll position.
    val listState = rememberLazyListState()
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier.padding(end = 16.dp)
    ) {
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.TopStart)
                .let { if (fillParent) it.fillMaxSize() else it },
            state = listState
        ) {
            sectionsMap.forEach { (initial, classes) ->
                if (showSectionHeaders) {
                    // Header keys must be unique within the LazyColumn. groupBy yields one entry
                    // per initial, so each key appears only once.
                    stickyHeader(key = initial) {
                        SectionHeader(initial)
                    }
                }
                // No key is given, so contact rows are identified by their position in the list.
                items(classes) { contact ->
                    ContactItem(
                        model = contact,
                        onClick = { onContactClicked(contact.id) },
                        onLongClick = { onContactLongClicked(contact.id) },
                    )
                }
            }
        }
        // The scroller gets a count per initial, in section order. With the example above that is
        // {"B": 2, "A": 1}.
        if (showFastScroller) FastScroller(
            listState = listState,
            group = sectionsMap.mapValues { it.value.size },
            modifier = Modifier
                .align(Alignment.CenterEnd)
        )
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ContactItem(
    model: ContactListItemModel,
    onClick: () -> Unit = {},
    onLongClick: () -> Unit = {},
    onSecondaryClick: () -> Unit = {},
    onAvatarClick: () -> Unit = {},
    ) {
    // The click handlers apply to the whole row, and the horizontal padding sits inside the
    // clickable area.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .combinedClickable(
                onLongClick = onLongClick,
                onClick = onClick,
            )
            .padding(
                horizontal = 48.dp,
                vertical = 8.dp
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Avatar with selection state
        ContactAvatar(
            name = model.name,
            photo = model.profileImage,
            selected = model.isSelected, size = 52f,
        )

        Spacer(Modifier.width(16.dp))

        Text(
            text = model.name,
            color = MaterialTheme.colors.onBackground,
            fontSize = 16.sp,
            fontWeight = FontWeight.W400
        )
    }
}

@Composable
fun ContactAvatar(
    modifier: Modifier = Modifier,
    size: Float = 52f,
    photo: ContactProfileImageViewModel?,
    name: String,
    selected: Boolean
) {
    // SelectedLabelComposable is passed only for selected contacts. The last argument comes from
    // the same value, so the flag and the label always agree.
    val selectedBitmap = if (selected) SelectedLabelComposable else null
    // If there is no photo, or the photo has a null url, no image is passed. Otherwise the URL
    // string is parsed into a Uri and loaded at the avatar's size.
    val photo = photo?.url?.let {
        UriImage(Uri.parse(it), size)
    }
    Avatar(
        modifier,
        size,
        name,
        photo,
        selectedBitmap,
        selectedBitmap != null
    )
}

@Composable
fun SectionHeader(text: String) {
    Text(
        text = text,
        fontSize = 18.sp,
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        color = MaterialTheme.colors.onBackground
    )
}

/**
 * Each phone keeps its type's display label, its value and its primary flag as isDefault. A
 * profile image is created only when the contact's image has a url, and it copies that url's
 * value.
 */
fun Contact.toContact(isSelected: Boolean) = ContactListItemModel(
    id = id,
    name = this.displayName(),
    nickName = nickName,
    phones = this.phones.map {
        ContactItemModel(
            type = it.type.displayLabel,
            value = it.value,
            isDefault = it.primary,
        )
    },
    profileImage = this.profileImage?.url?.let {
        ContactProfileImageViewModel(url = it.value)
    },
    isSelected = isSelected,
)

/**
 * Row model used by ContactList. isSelected defaults to false, so rows are unselected unless the
 * caller says otherwise.
 */
data class ContactListItemModel(
    val id: String,
    val name: String,
    val nickName: String?,
    val phones: List<ContactItemModel>,
    val profileImage: ContactProfileImageViewModel?,
    val isSelected: Boolean = false,
)

data class ContactItemModel(
    val type: String,
    val value: String,
    val isDefault: Boolean,
)
