/*
 * Renders the save button's label, showing a loading indicator while a save is in progress and the
 * localized save text otherwise.
 */
package app.account.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.ui.LoadingIndicator
import app.ui.localizeComposable

@Composable
fun RowScope.EditAddressSaveButtonContent(isSaving: Boolean) {
    // The isSaving flag decides which content is shown, so the label switches back to text when it
    // becomes false.
    if (isSaving) {
        LoadingIndicator(
            color = MaterialTheme.colors.onPrimary
        )
    } else {
        Text("app.save".localizeComposable())
    }
}
