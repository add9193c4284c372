/*
 * Draws one airtime recharge history entry as a rounded card: a title row with the amount pill at
 * its right end, then the recipient and date lines drawn at the alpha from
 * StringUtil.secondaryAlpha(). renderAmountText is the shared pill that the balance transfer and
 * promo reward cards in this package also call.
 */
package refill

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.common.Spacers
import app.ui.compose.ThemeLocals
import app.ui.util.StringUtil

/**
 * Shows the model's three strings exactly as given, with no formatting or checks, so an empty
 * field still shows its label.
 */
@Composable
fun renderAirtimeRecharge(
    model: AirtimeRechargeHistoryItemViewModel
) {
    // Clip comes before background so the fill follows the 16 dp corners, and padding comes last
    // so it insets the content inside the filled card.
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(16.dp))
            .background(ThemeLocals.colors.current.cardBackground())
            .padding(
                horizontal = 16.dp,
                vertical = 16.dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // -- top title and amount values -------------------
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                text = "Recharge",
                fontSize = 18.sp,
                fontWeight = FontWeight.W500
            )
            // Takes all row width left after the title, pushing the amount pill to the right edge.
            Spacer(modifier = Modifier.weight(1f))
            // A recharge always uses the debit colour, while transfers pick their colour by
            // direction.
            renderAmountText(
                amount = model.amount,
                bg = ThemeLocals.colors.current.debitColor()
            )
        }

        Spacers.spacerHeight16()

        // -- to number value -------------------
        Text(
            text = "To : ${model.toNumber}",
            modifier = Modifier.alpha(
                alpha = StringUtil.secondaryAlpha()
            )
        )

        Spacers.spacerHeight8()

        // -- date value -------------------
        Text(
            text = "Date : ${model.date}",
            modifier = Modifier.alpha(
                alpha = StringUtil.secondaryAlpha()
            )
        )
    }
}

/**
 * RoundedCornerShape(50) is a percentage, so each corner is half the shorter side and the box ends
 * are fully round.
 */
@Composable
fun renderAmountText(
    amount: String,
    bg: Color
) {
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(50))
            .background(bg)
            .padding(
                horizontal = 24.dp,
                vertical = 8.dp
            ),
        contentAlignment = Alignment.TopStart
    ) {
        Text(
            text = amount,
            color = ThemeLocals.colors.current.amountTextColor()
        )
    }
}
