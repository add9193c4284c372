/*
 * Renders the profile image edit menu as a top-aligned column of clickable list rows. Each row's
 * click goes straight to a callback held by ProfileImageEditMenuViewModel, and its icon and text
 * come from BottomSheetComposables.
 */
package app.profile.model

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ListItem
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ShowBottomSheet(model: ProfileImageEditMenuViewModel) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The remove row is composed only while showRemoveImage is true. The camera and gallery
        // rows below it are always shown.
        if (model.showRemoveImage) {
            ListItem(
                modifier = Modifier.clickable(
                    onClick = model.onRemoveImage,
                ),
                icon = BottomSheetComposables.deleteButton,
                text = BottomSheetComposables.removeImageButton,
            )
        }
        // Rows appear in call order, so the camera row always sits above the gallery row, with the
        // remove row above both when it is present.
        ListItem(
            modifier = Modifier.clickable(
                onClick = model.onEditFromCamera,
            ),
            icon = BottomSheetComposables.cameraIcon,
            text = BottomSheetComposables.cameraButton,
        )
        ListItem(
            modifier = Modifier.clickable(
                onClick = model.onEditFromGallery,
            ),
            icon = BottomSheetComposables.imageLabel,
            text = BottomSheetComposables.galleryButton,
        )
    }
}
