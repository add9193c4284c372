package app.ui.actions

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import app.icons2.OutlinedIcons

/**
 * The RowScope receiver matches the button content slot, so it can be passed directly as content.
 */
val outlinedBackIcon: @Composable RowScope.() -> Unit = {
    Icon(
        imageVector = OutlinedIcons.backArrow(),
        contentDescription = "Back"
    )
}
