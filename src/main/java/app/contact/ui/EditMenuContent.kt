/*
 * Renders the profile image edit menu as a top-aligned column of clickable menu items. Each item's
 * icon and label come from ProfileImageIcons, and each click runs the matching callback from the
 * view model.
 */
package app.contact.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Reads only the model, so a new model instance with different flags or callbacks recomposes the
 * menu.
 */
@Composable
fun EditMenuContent(model: ContactProfileImageEditMenuViewModel) {

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Skipped when showRemoveImage is false, leaving only the camera and gallery rows.
        if (model.showRemoveImage) {
            MenuItem(
                modifier = Modifier.clickable(onClick = model.onRemoveImage),
                icon = ProfileImageIcons.deleteIcon,
                label = ProfileImageIcons.removeImageIcon
            )
        }

        // Label slot uses ProfileImageIcons.editIcon, which shows the text for the "app.camera"
        // key.
        MenuItem(
            modifier = Modifier.clickable(onClick = model.onEditFromCamera),
            icon = ProfileImageIcons.cameraIcon,
            label = ProfileImageIcons.editIcon,
        )
        // Always shown last, below the camera entry.
        MenuItem(
            modifier = Modifier.clickable(onClick = model.onEditFromGallery),
            icon = ProfileImageIcons.imageIcon,
            label = ProfileImageIcons.galleryIcon
        )
    }
}
