/*
 * Picks the save button's content: a surface-colored loading indicator while loading, otherwise
 * the localized save label.
 */
package app.account.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.ui.LoadingIndicator
import app.ui.getLocalizedString

@Composable
fun RowScope.ProfilePictureSaveButtonContent(loading: Boolean) {
    if (loading) {
        LoadingIndicator(color = MaterialTheme.colors.surface)
    } else {
        Text(getLocalizedString("app.save"))
    }
}
