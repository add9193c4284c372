/*
 * Renders a refill order summary in Compose: a bold heading, then a full-width, surface-colored
 * panel of label/value rows and the order screenshot. Every row goes through SummaryRow or
 * SectionCard, so all rows share one layout, with the label at the start and the content at the
 * end.
 */
package app.ephone.payment

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.prinevik.ImageSource
import app.prinevik.MyImageView
import app.ui.common.Spacers
import androidx.compose.ui.unit.sp

@Composable
fun OrderSummary(modifier: Modifier = Modifier, model: RefillOrderSummary) {
    Column(modifier, horizontalAlignment = Alignment.Start) {
        Text("Order Summary", fontSize = 21.sp, fontWeight = FontWeight.Bold)

        Spacers.spacerHeight8()

        // Rows inside the panel are spaced 16dp apart. The padding comes after the background in
        // the modifier chain, so the surface color also fills the 16dp padding.
        Column(
                Modifier.background(
                        MaterialTheme.colors.surface, RectangleShape
                ).fillMaxWidth(1f).padding(horizontal = 16.dp, vertical = 16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.Start) {
            SummaryRow("Amount", model.amount)
            SummaryRow("Bonus", model.bonusAmount)
            SummaryRow("Total", model.totalAmount)
            SummaryRow("Ordered on", model.orderedOn)

            SectionCard("Screenshot") {
                // The screenshot is loaded from the order's URL and sits at the right end of its
                // row.
                MyImageView(image = ImageSource.UrlSource(model.screenshotURL))
            }
        }
    }
}

@Composable
fun SectionCard(title: String, content: @Composable () -> Unit) {
    // SpaceBetween keeps the title at the start and the content at the end of the full-width row,
    // with the two vertically centered.
    Row(Modifier.fillMaxWidth(1f), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
        Text(title)
        content()
    }
}

@Composable
fun SummaryRow(
        key: String,
        value: String,
) = SectionCard(key) { Text(value) }
