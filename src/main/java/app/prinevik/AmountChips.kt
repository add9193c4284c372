package app.prinevik

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import flowlayout.CrossAxisAlignment
import flowlayout.FlowRow
import flowlayout.MainAxisAlignment
import material.Chip
import material.Text

/**
 * Chips appear in list order and each one reports its own amount; an empty list leaves the row
 * empty.
 */
@Composable
fun AmountChips(
    amounts: List<Int>,
    onAmountChanged: (Int) -> Unit
) {
    FlowRow(
        modifier = Modifier.padding(16.dp).fillMaxWidth(),
        contentPadding = 16f,
        horizontalArrangement = MainAxisAlignment.Center,
        itemSize = 16f,
        alignment = CrossAxisAlignment.Center
    ) {
        amounts.forEach { amount ->
            Chip(
                onClick = { onAmountChanged(amount) }
            ) {
                Text(text = amount.toString(), modifier = Modifier.padding(8.dp))
            }
        }
    }
}
