/*
 * Defines a composable lambda that draws only the filled search icon.
 */
package app.balance.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.material.Icon

/**
 * A null content description marks the icon as decorative.
 */
val searchFieldPreview: @Composable () -> Unit = {
    Icon(
        Icons.Filled.Search,
        null,
    )
}
