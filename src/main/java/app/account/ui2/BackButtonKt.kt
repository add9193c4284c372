/*
 * Draws a 56dp circular icon button that shows LoginButtonIconContent; the enabled flag only
 * decides whether a surface-colored background is added.
 */
package app.account.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

@Composable
fun BackButton(onBackPressed: () -> Unit, enabled: Boolean = true) {
    val size = 56.dp
    var modifier = Modifier.clip(CircleShape).size( size)
    if( enabled) {
        val colors = MaterialTheme.colors
        // The background is chained after clip, so the surface fill stays inside the circle; when
        // enabled is false the modifier keeps only clip and size.
        modifier = modifier.background(
            color = colors.surface
        )
    }
    IconButton(
        onClick = onBackPressed,
        modifier = modifier,
        content = LoginButtonIconContent
    )
}
