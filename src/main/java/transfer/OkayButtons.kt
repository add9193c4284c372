/*
 * Supplies the Okay label as button content for a RowScope content slot.
 */
package transfer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

object OkayButtons {
    val okayButton: @Composable RowScope.() -> Unit = { Text("Okay") }
}
