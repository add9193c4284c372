/*
 * Supplies a stored composable lambda for the unblock button's content.
 */
package app.blocking.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.material.Icon as MaterialIcon
import app.ui.localizeComposable

object UnblockButtonComposables {
    /**
     * Shows a plus icon, with the localized "app.sms.unblock" text as its content description.
     */
    val unblockButtonContent: @Composable () -> Unit = { MaterialIcon(Icons.Default.Add, localizeComposable("app.sms.unblock")) }
}
