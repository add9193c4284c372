/*
 * Holds the icon and label slot lambdas for the rows of the profile image bottom sheet. Labels and
 * the camera icon's description come from the localizer, while the delete and image icons use
 * fixed English descriptions.
 */
package app.profile.model

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CameraAlt
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Image
import androidx.compose.runtime.Composable
import app.ui.LocalLocalizer

object BottomSheetComposables {

    /**
     * Each lambda reads LocalLocalizer.current or draws an Icon only when it is invoked, so it
     * must run inside a composition that provides the localizer.
     */
    val deleteButton: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Delete,
            contentDescription = "Delete",
        )
    }
    val removeImageButton: @Composable () -> Unit = {
        Text(
            text = LocalLocalizer.current.translate("app.contact.remove.image", emptyMap()),
        )
    }
    /**
     * The camera icon's description and the camera label use the same "app.camera" key, so both
     * show one translated string.
     */
    val cameraIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.CameraAlt,
            contentDescription = LocalLocalizer.current.translate("app.camera", emptyMap()),
        )
    }
    val cameraButton: @Composable () -> Unit = {
        Text(
            text = LocalLocalizer.current.translate("app.camera", emptyMap()),
        )
    }
    val imageLabel: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Image,
            contentDescription = "Image",
        )
    }
    val galleryButton: @Composable () -> Unit = {
        Text(
            text = LocalLocalizer.current.translate("app.gallery", emptyMap()),
        )
    }
}
