/*
 * Draws one balance transfer entry as a rounded card in which the single isTransferOut flag picks
 * the title, the amount pill colour and the To/From label. The amount pill comes from
 * renderAmountText, and the lower lines use StringUtil.secondaryAlpha() like the other history
 * cards.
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
fun renderBalanceTransfer(
    model: BalanceTransferHistoryItemViewModel
) {
    // Uses the same card frame as the recharge and promo cards: the clip is applied before the
    // background so the fill keeps the rounded corners.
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
            // The same flag is checked again for the colour and the label, so adding another
            // direction means changing all three checks.
            val transactionTitle: String = if (model.isTransferOut) {
                "Transfer Out"
            } else {
                "Transfer In"
            }

            Text(
                text = transactionTitle,
                fontSize = 18.sp,
                fontWeight = FontWeight.W500
            )
            // Pushes the amount pill to the row's right edge.
            Spacer(modifier = Modifier.weight(1f))
            // For example, isTransferOut = false gives "Transfer In" with a credit-coloured pill,
            // and true gives "Transfer Out" with a debit one.
            val color = if (model.isTransferOut) {
                ThemeLocals.colors.current.debitColor()
            } else {
                ThemeLocals.colors.current.creditColor()
            }
            renderAmountText(
                amount = model.amount,
                bg = color
            )
        }

        // toNumber is shown for both directions: with isTransferOut false it is labelled as the
        // sender, as "From: " followed by the number.
        Spacers.spacerHeight16()

        // -- bottom other values -------------------
        val toNumberFromText: String = if (model.isTransferOut) {
            "To"
        } else {
            "From"
        }

        // -- to/from number value -------------------
        Text(
            text = "${toNumberFromText}: ${model.toNumber}",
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
