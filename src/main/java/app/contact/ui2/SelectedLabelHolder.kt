/*
 * Defines a composable that takes a color and draws the selected icon with a white tint and a
 * content description.
 */
package app.contact.ui2

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.material.Icon

internal object SelectedLabelHolder {
    val selectedLabel: @Composable (
        color: Color
    ) -> Unit = {
        Icon(
            imageVector = SelectedIcon(),
            contentDescription = "Selected",
            tint = Color.White,
        )
    }
}
