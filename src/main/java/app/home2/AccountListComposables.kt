/*
 * Holds a shared composable that draws the selected-state icon in whatever tint color the caller
 * passes.
 */
package app.home2

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import icons.SelectedIcons

object AccountListComposables {

    /**
     * Renders the selected icon.
     */
    val SelectedIcon: @Composable (Color) -> Unit = @Composable {
        // The lambda's single Color parameter becomes the icon tint.
        Icon(
            imageVector = SelectedIcons.imageVector(),
            contentDescription = "Selected",
            tint = it)
    }
}
