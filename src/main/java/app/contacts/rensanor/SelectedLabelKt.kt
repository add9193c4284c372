/*
 * Defines a composable lambda that draws a white check icon with the accessibility description
 * "Selected".
 */
package app.contacts.rensanor

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

val SelectedLabelComposable: @Composable (Color) -> Unit = { textColor ->
    Icon(
        imageVector = Icons.Filled.Check,
        contentDescription = "Selected",
        tint = Color.White,
    )
}
