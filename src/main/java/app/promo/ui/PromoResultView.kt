/*
 * Draws the two result cards for a promo attempt. ApplyFailedView shows a failure message with a
 * try-again button, and RewardedView shows a reward amount with an okay button. Both use the same
 * layout: a rounded surface card, a 124dp RemoteAnimation from a raw resource, a title, centred
 * body text padded by textPadding(), and a pill-shaped button. Each button forwards directly to
 * one PromoResultController method. The views hold no state of their own and redraw only from the
 * model they are given.
 */
package app.promo.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.prinevik.RemoteAnimation as LottieAnimation
import app.ui.common.Spacers
import app.ui.compose.textPadding
import com.jalvelio.ephone.R

@Composable
fun ApplyFailedView(
    model: ApplyFailedModel,
    controller: PromoResultController
) {
    // This card fills the available width, while RewardedView's card omits fillMaxWidth and sizes
    // to its content.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(MaterialTheme.colors.surface)
            .padding(horizontal = 16.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        LottieAnimation(
            resId = R.raw.warning_danger,
            modifier = Modifier
                .size(124.dp)
        )

        Spacers.spacerHeight16()

        Text(
            text = "Apply Failed",
            fontSize = 21.sp,
            fontWeight = FontWeight.W500
        )

        Spacers.spacerHeight8()

        Text(
            text = model.message,
            modifier = Modifier.padding(textPadding()),
            fontSize = 16.sp,
            textAlign = TextAlign.Center
        )

        Spacers.spacerHeight24()

        Button(
            onClick = {
                controller.onTryAgain()
            },
            elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
            shape = RoundedCornerShape(50),
            contentPadding = PaddingValues(horizontal = 28.dp, vertical = 12.dp)
        ) {
            // Passes the button content's RowScope so the shared label can be laid out inside the
            // button's row.
            ButtonLabels.tryAgainLabel(this)
        }
    }

}

@Composable
fun RewardedView(
    model: RewardModel,
    controller: PromoResultController
) {
    // Only an alias of model; no value is converted or copied.
    val result = model
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(16.dp))
            .background(MaterialTheme.colors.surface)
            .padding(horizontal = 16.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        LottieAnimation(
            resId = R.raw.promo,
            modifier = Modifier
                .size(124.dp)
        )

        Spacers.spacerHeight16()

        Text(
            text = "Congratulation!",
            fontSize = 24.sp,
            fontWeight = FontWeight.W500
        )

        Spacers.spacerHeight8()

        // The Double amount uses its default string form, so an amount of 50 renders as "You have
        // been rewarded 50.0 Birr!".
        Text(
            text = "You have been rewarded ${result.amount} Birr!",
            modifier = Modifier.padding(textPadding()),
            fontSize = 14.sp,
            textAlign = TextAlign.Center
        )
        
        Spacers.spacerHeight24()

        // Unlike the failure card's button, this one calls onOkay, so the two results lead the
        // controller along different paths.
        Button(
            onClick = {
                controller.onOkay()
            },
            elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
            shape = RoundedCornerShape(50),
            contentPadding = PaddingValues(horizontal = 28.dp, vertical = 12.dp)
        ) {
            ButtonLabels.okayLabel(this)
        }
    }

}
