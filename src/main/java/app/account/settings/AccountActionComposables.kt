package app.account.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Logout
import androidx.compose.runtime.Composable
import compose.Icon
import compose.Text
import icons.BackIcon
import icons.EditIcon
import ui.localizeComposable

private val editIcon = @Composable {
    // Unlike the other icons here, this description is a fixed string and is never localized.
    Icon(EditIcon.icon(), "Edit button")
}

private val backIcon = @Composable {
    Icon(BackIcon.icon(), localizeComposable("app.back", null))
}

private val logoutIcon = @Composable {
    Icon(Icons.Rounded.Logout, localizeComposable("app.auth.logout", null))
}

/**
 * Uses the same key as the themed deletion button but leaves the text in its default colour.
 */
private val deletionTextButton: @Composable RowScope.() -> Unit = {
    Text(localizeComposable("app.account.deletion_request.button", null))
}
