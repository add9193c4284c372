/*
 * Supplies the Try Again label as button content for a RowScope slot.
 */
package transfer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

object TryAgainButtons {
    val tryAgainButton: @Composable RowScope.() -> Unit = {
        Text("Try Again")
    }
}
