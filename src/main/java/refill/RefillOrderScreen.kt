/*
 * Draws one refill order as a rounded card with a bold title, the amount tinted by approval
 * status, and then the status and date lines below. Tapping the card calls refresh on the supplied
 * listener. The tint is picked from the position of the status in its enum, not from its name, so
 * reordering that enum changes the colours shown.
 */
package refill

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.common.Spacers
import androidx.compose.material.Text as AppText
import app.ui.compose.ThemeLocals
import app.ui.compose.textPadding

@Composable
fun RefillOrderContent(
    model: RefillOrderHistoryItemViewModel,
    controller: HistoryItemListener
) {
    // Modifiers apply outer to inner: clip comes before background so the fill gets the rounded
    // corners, and clickable comes after padding, so only the area inside the 16dp padding reacts
    // to taps.
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(16.dp))
            .background(ThemeLocals.colors.current.cardBackground())
            .padding(16.dp)
            .clickable { controller.refresh() }
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            AppText(
                "Refill Order",
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )
            // A weighted spacer takes all the spare width, pushing the amount to the right edge of
            // the row.
            Spacer(modifier = Modifier.weight(1f))
            // Colour chosen by the position of the status in its enum
            val statusColor = when (model.status.ordinal) {
                // A fixed ARGB literal that, unlike the other two branches, does not follow the
                // theme.
                0 -> Color(0xFFff8000)
                1 -> ThemeLocals.colors.current.creditColor()
                2 -> ThemeLocals.colors.current.secondaryText()
                else -> throw NoWhenBranchMatchedException()
            }
            renderAmountText(amount = model.amount, bg = statusColor)
        }

        Spacers.spacerHeight16()
        // The status is shown through its toString, so it prints the enum constant's name.
        AppText(
            text = "Status : ${model.status}",
            modifier = Modifier
                .padding(textPadding()),
        )
        Spacers.spacerHeight8()
        AppText(
            text = "Date : ${model.date}",
            modifier = Modifier
                .padding(textPadding()),
        )
    }
}
