/*
 * Draws a centered, wrapping row of chips, one per amount in list order, and passes the tapped
 * amount back through onAmountChanged.
 */
package app.prinevik

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.material.Chip
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import com.google.accompanist.flowlayout.FlowCrossAxisAlignment as CrossAxisAlignment
import com.google.accompanist.flowlayout.FlowRow
import com.google.accompanist.flowlayout.MainAxisAlignment

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun AmountChips(
    amounts: List<Int>,
    onAmountChanged: (Int) -> Unit
) {
    // Chips wrap onto new rows when the width runs out, with 16 dp gaps both between chips and
    // between rows.
    FlowRow(
        modifier = Modifier.padding(16.dp).fillMaxWidth(),
        mainAxisSpacing = 16.dp,
        mainAxisAlignment = MainAxisAlignment.Center,
        crossAxisSpacing = 16.dp,
        crossAxisAlignment = CrossAxisAlignment.Center
    ) {
        // An empty list leaves an empty padded row, and duplicate amounts give separate chips that
        // report the same value.
        amounts.forEach { amount ->
            Chip(
                onClick = { onAmountChanged(amount) }
            ) {
                // The label is the bare integer, so 250 shows as "250".
                Text(text = amount.toString(), modifier = Modifier.padding(8.dp))
            }
        }
    }
}
