/*
 * Private pieces for a logout button: a delete icon without a content description, and a
 * translated label tinted with the theme's content colour.
 */
package app.account.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import compose.Icon
import compose.LocalThemeColors
import compose.Text
import icons.DeleteIcon
import ui.LocalLocalizer

private val defaultIcon = @Composable {
    Icon(DeleteIcon.icon(), null)
}

private val logoutButton: @Composable RowScope.() -> Unit = {
    Text(
        LocalLocalizer.current.translate("app.auth.logout", emptyMap()),
        color = LocalThemeColors.current.contentColor(),
    )
}
