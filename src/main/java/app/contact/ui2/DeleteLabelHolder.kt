package app.contact.ui2

import androidx.compose.runtime.Composable
import androidx.compose.material.Icon

internal object DeleteLabelHolder {
    /**
     * Content for the delete button in the selection toolbar.
     */
    val deleteLabel: @Composable () -> Unit = {
        Icon(imageVector = DeleteIconVector(), contentDescription = "Delete")
    }
}
