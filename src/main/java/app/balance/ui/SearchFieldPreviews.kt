package app.balance.ui

import androidx.compose.runtime.Composable
import app.icons2.SearchIcons
import app.ui.compose.Icon

/**
 * Stored as a composable lambda, it renders only when invoked inside a composition.
 */
val searchFieldPreview: @Composable () -> Unit = {
    Icon(
        SearchIcons.vector(),
        null,
    )
}
