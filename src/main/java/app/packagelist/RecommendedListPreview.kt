/*
 * Holds a composable lambda that draws only the filled Refresh icon, labelled for accessibility as
 * refreshing the recommended list.
 */
package app.packagelist

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable

object RecommendedListPreview {

    val previewContent: @Composable () -> Unit = {

        Icon(imageVector = Icons.Filled.Refresh, contentDescription = "Refresh recommended list")
    }
}
