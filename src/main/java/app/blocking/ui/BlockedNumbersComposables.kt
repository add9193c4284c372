/*
 * Keeps two composable icon lambdas, a back arrow and a delete icon, as shared values to pass into
 * content slots.
 */
package app.blocking.ui

import androidx.compose.runtime.Composable
import androidx.compose.material.Icon as MaterialIcon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Delete

object BlockedNumbersComposables {
    /**
     * With a null content description, accessibility services get no label from the icon itself.
     */
    val backIconContent: @Composable () -> Unit = { MaterialIcon(Icons.Filled.ArrowBack, null) }
    val deleteIconContent: @Composable () -> Unit = { MaterialIcon(Icons.Filled.Delete, null) }
}
