/*
 * Renders a save button's inner content from a loading flag fixed at construction: a spinner while
 * loading, otherwise the localized "app.save" label.
 */
package app.account.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.ui.LoadingIndicator
import app.ui.localizeComposable

class SaveButtonContent(val isLoading: Boolean) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // The RowScope argument is not read; only the flag decides.
        if (this.isLoading) {
            LoadingIndicator(color = MaterialTheme.colors.onPrimary)
        } else {
            Text(localizeComposable("app.save", null))
        }
    }
}
