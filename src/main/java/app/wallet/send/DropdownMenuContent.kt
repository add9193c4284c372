/*
 * Fills a dropdown menu column with one DropdownMenuItem per pair in items, in list order. The
 * first string is a medium-weight heading and the second a dimmed line below it. The click handler
 * for each item comes from BlockRoutine, built from onSelect, that pair and onDismiss.
 */
package app.wallet.send

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.draw.alpha
import app.ui.util.StringUtil

@Composable
fun ColumnScope.DropdownMenuContent(
    items: List<Pair<String, String>>,
    onSelect: (String) -> Unit,
    onDismiss: () -> Unit
) {
    // An empty list adds no items. Equal pairs produce identical entries. remember is keyed on
    // onSelect, the pair and onDismiss, so each item's handler is rebuilt only when one of those
    // changes.
    items.forEach { i ->
        DropdownMenuItem(
            onClick = remember(onSelect, i, onDismiss) { BlockRoutine(onSelect, i, onDismiss) },
            content = {
                Column(
                    modifier = Modifier.padding(8.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The first string of the pair is the heading, at 16sp medium weight.
                    Text(
                        text = i.first,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium
                    )
                    // Leaves a fixed 4dp gap between the heading and the second line.
                    Spacer(Modifier.height(4.dp))
                    // The second string uses the same contentAlpha dimming as other secondary
                    // text.
                    Text(
                        text = i.second,
                        modifier = Modifier.alpha(StringUtil.contentAlpha())
                    )
                }
            }
        )
    }
}
