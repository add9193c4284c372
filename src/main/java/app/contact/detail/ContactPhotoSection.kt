package app.contact.detail

import android.net.Uri
import androidx.compose.runtime.Composable
import app.balance.ui.renderAvatar
import app.image.widget.ImageSource
import contact.ContactProfileImageViewModel

/**
 * The large avatar at the head of the contact detail page: the contact's photo, or the initials of
 * the name on its palette colour when there is none (as the contact list's avatar, larger).
 */
@Composable
fun ContactPhotoSection(photoPath: ContactProfileImageViewModel?, name: String) {
    val size = 80f
    renderAvatar(
        size = size,
        name = name,
        imageSource = photoPath?.url?.let { ImageSource.UriImage(Uri.parse(it), size) },
    )
}
