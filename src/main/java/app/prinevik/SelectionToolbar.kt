/*
 * Lays out a one-row selection header: a radio button bound to checked that fires
 * onToggleSelectAll, the selected count, and a right-aligned slot. The slot shows a close button
 * calling onCancelSelection only while the count is zero. Otherwise it shows extraContent, which
 * defaults to nothing.
 */
package app.prinevik

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun showSelectionBar(
    checked: Boolean,
    selectedCount: Int,
    onToggleSelectAll: () -> Unit,
    onCancelSelection: () -> Unit,
    extraContent: @Composable () -> Unit = {}
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
    ) {
        RadioButton(
            selected = checked,
            onClick = onToggleSelectAll
        )

        Spacer(Modifier.width(16.dp))

        // Reads, for example, "3 Selected"; a count of 1 gives "1 Selected", with no singular
        // form.
        Text(text = "$selectedCount Selected")

        Spacer(Modifier.weight(1f)) // Pushes content to left and right

        // With a count of 1 or more, extraContent replaces the close button, so cancelling is
        // offered here only at zero.
        if(selectedCount == 0){
            IconButton(
                onClick = onCancelSelection,
                content = { Icon(Icons.Default.Close, contentDescription = null) }
            )
        }else{
            extraContent()
        }

    }
}
