/*
 * Shows a loading indicator in the onPrimary color while loading is true, and otherwise shows the
 * localized save label.
 */
package app.account.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.ui.LoadingIndicator
import app.ui.localizeComposable as textString

@Composable
fun RowScope.EditNameSaveButtonContent(loading: Boolean) {
    if (loading) LoadingIndicator(color = MaterialTheme.colors.onPrimary)
    else Text(textString("app.save"))
}
