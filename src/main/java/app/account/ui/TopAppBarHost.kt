/*
 * Places the back-button row in a flat, transparent top app bar and forwards the back callback to
 * it.
 */
package app.account.ui

import androidx.compose.material.MaterialTheme
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun TopAppBarHost(onBack: () -> Unit) {
    // Zero elevation and a transparent background leave the bar with no shadow and no fill of its
    // own.
    TopAppBar(backgroundColor = Color.Transparent, contentColor = MaterialTheme.colors.onSurface, elevation = 0.dp) {
        EditProfilePictureTopAppBarContent(
            onBack
        )
    }
}
