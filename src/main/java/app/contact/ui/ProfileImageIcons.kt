/*
 * Icon and label slots for the profile image edit menu. EditMenuContent pairs them by row: delete
 * with remove image, camera with edit, and image with gallery. Icons draw Material glyphs. Labels
 * draw text looked up from LocalLocalizer.
 */
package app.contact.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Image
import androidx.compose.material.icons.filled.PhotoCamera
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.ui.LocalLocalizer

object ProfileImageIcons {
    /**
     * Uses a fixed English content description rather than a localized one.
     */
    val deleteIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Delete,
            contentDescription = "Delete",
        )
    }
    /**
     * Text for the remove image row, from the "app.contact.remove.image" key.
     */
    val removeImageIcon: @Composable () -> Unit = {
        Text(
            text = LocalLocalizer.current.key("app.contact.remove.image", emptyList()),
        )
    }
    /**
     * Content description is localized, using the same "app.camera" key as editIcon's text.
     */
    val cameraIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.PhotoCamera,
            contentDescription = LocalLocalizer.current.key("app.camera", emptyList()),
        )
    }
    /**
     * Text label shown beside the camera icon, drawn from the "app.camera" key.
     */
    val editIcon: @Composable () -> Unit = {
        Text(
            text = LocalLocalizer.current.key("app.camera", emptyList()),
        )
    }
    /**
     * Uses a fixed English content description, "Image".
     */
    val imageIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Image,
            contentDescription = "Image",
        )
    }
    /**
     * Text label for the gallery row, from the "app.gallery" key.
     */
    val galleryIcon: @Composable () -> Unit = {
        Text(
            text = LocalLocalizer.current.key("app.gallery", emptyList()),
        )
    }
}
