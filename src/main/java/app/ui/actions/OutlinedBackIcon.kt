/*
 * Provides the outlined, auto-mirrored back arrow as RowScope content, so it fits directly into a
 * button's content slot.
 */
package app.ui.actions

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack

val outlinedBackIcon: @Composable RowScope.() -> Unit = {
    Icon(
        imageVector = Icons.AutoMirrored.Outlined.ArrowBack,
        contentDescription = "Back"
    )
}
