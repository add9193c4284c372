/*
 * Supplies a composable that draws the filled delete icon, used as content for the selection bar's
 * delete button.
 */
package app.contact.ui2

import androidx.compose.runtime.Composable
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete

internal object DeleteLabelHolder {
    val deleteLabel: @Composable () -> Unit = {
        Icon(imageVector = Icons.Filled.Delete, contentDescription = "Delete")
    }
}
