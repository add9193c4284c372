package app.lock.ui2

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.runtime.Composable

/**
 * Two thread icons with an empty content description and default size and tint: the selection
 * bar's cancel and delete.
 */
object ThreadIcons {
    val firstIconContent: @Composable () -> Unit = { Icon(Icons.Filled.Close, "") }
    val secondIconContent: @Composable () -> Unit = { Icon(Icons.Filled.Delete, "") }
}
