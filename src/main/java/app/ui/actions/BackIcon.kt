package app.ui.actions

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import app.icons2.AppIcons

/**
 * Plain composable lambda with no RowScope receiver, so it works outside Row-based slots.
 */
val backIcon = @Composable {
    Icon(
        imageVector = AppIcons.backArrow(),
        contentDescription = "Back"
    )
}
