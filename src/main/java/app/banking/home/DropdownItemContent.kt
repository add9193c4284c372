/*
 * Draws one dropdown entry inside a Row: the label from labelBuilder, a flexible gap, then a check
 * icon when the entry is the selected item.
 */
package app.banking.home

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Row content of a dropdown entry: the item's label and a mark when it is the selected one.
 */
internal class DropdownItemContent<T>(
    private val item: T,
    private val selectedItem: T,
    private val labelBuilder: (T) -> String,
) {
    @Composable
    operator fun RowScope.invoke() {
        Text(
            text = labelBuilder(item),
        )

        // The weighted spacer takes up the rest of the row, which pushes the check icon to the end
        // edge.
        Spacer(
            modifier = Modifier
                .weight(1f, fill = true),
        )

        // The test uses equals, so every entry that compares equal to selectedItem gets the mark.
        if (item == selectedItem) {
            Icon(
                imageVector = Icons.Filled.Done,
                contentDescription = null,
            )
        }
    }
}
