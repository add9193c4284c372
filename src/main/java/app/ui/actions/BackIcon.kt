/*
 * Holds a composable lambda that draws the auto-mirrored filled back arrow, labelled "Back" for
 * accessibility services.
 */
package app.ui.actions

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack

val backIcon = @Composable {
    Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = "Back"
    )
}
