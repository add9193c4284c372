/*
 * Holds the content for EmptyErrorContent.Compose, where title and description become the
 * description and caption text.
 */
package app.balance.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

data class EmptyErrorViewModel(
    val icon: @Composable ColumnScope.() -> Unit,
    val title: String,
    val description: String?,
    val actionLabel: String? = null,
    val onAction: (() -> Unit)? = null,
)
