/*
 * Private pieces for a deletion request button: a delete icon with no content description, and a
 * translated label.
 */
package app.account.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import compose.Icon
import compose.LocalThemeColors
import compose.Text
import icons.DeleteIcon
import ui.LocalLocalizer

private val deletionIcon = @Composable {
    Icon(DeleteIcon.icon(), null)
}

/**
 * The label is tinted with the theme's content colour instead of the Text default.
 */
private val deletionButton: @Composable RowScope.() -> Unit = {
    Text(
        LocalLocalizer.current.translate("app.account.deletion_request.button", emptyMap()),
        color = LocalThemeColors.current.contentColor(),
    )
}
