/*
 * Draws one promo reward entry as a rounded card: a title and a credit-coloured amount pill on
 * top, then the promo code and date lines drawn at the alpha from StringUtil.secondaryAlpha(). The
 * pill comes from renderAmountText, shared with the recharge and transfer cards.
 */
package refill

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.common.Spacers
import app.ui.compose.ThemeLocals
import app.ui.util.StringUtil

@Composable
fun renderPromoReward(
    model: PromoRewardHistoryItemViewModel
) {
    // Clip precedes background so the fill keeps the 16 dp corners, and padding comes last so it
    // insets the content.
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
                text = "Promo Reward",
                fontSize = 18.sp,
                fontWeight = FontWeight.W500
            )
            // Fills the leftover row width so the amount pill sits at the right edge.
            Spacer(modifier = Modifier.weight(1f))
            // A reward always uses the credit colour, the same as an incoming transfer.
            renderAmountText(
                amount = model.amount,
                bg = ThemeLocals.colors.current.creditColor()
            )
        }

        // Separates the title row from the detail lines, which show their strings unformatted.
        Spacers.spacerHeight16()

        // -- promo code value -------------------
        Text(
            text = "Promo Code : ${model.promoCode}",
            modifier = Modifier.alpha(alpha = StringUtil.secondaryAlpha())
        )

        Spacers.spacerHeight8()

        // -- date value -------------------
        Text(
            text = "Date : ${model.date}",
            modifier = Modifier.alpha(alpha = StringUtil.secondaryAlpha())
        )
    }
}
