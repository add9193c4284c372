/*
 * Ready-made composable lambdas for account settings icons and the deletion button label. Labels
 * come from localizeComposable keys, except the edit icon's fixed English description. Callers
 * pass these as slots instead of building them inline.
 */
package app.account.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Logout
import androidx.compose.runtime.Composable
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Edit
import ui.localizeComposable

object AccountActionComposables {
val editIcon = @Composable {
    Icon(Icons.Filled.Edit, "Edit button")
}

val backIcon = @Composable {
    Icon(Icons.AutoMirrored.Filled.ArrowBack, localizeComposable("app.back", null))
}

val logoutIcon = @Composable {
    Icon(Icons.Rounded.Logout, localizeComposable("app.auth.logout", null))
}

/**
 * Typed as a RowScope extension so it fits a Material button's content slot, which lays its
 * children out in a row.
 */
val deletionTextButton: @Composable RowScope.() -> Unit = {
    Text(localizeComposable("app.account.deletion_request.button", null))
}
}
