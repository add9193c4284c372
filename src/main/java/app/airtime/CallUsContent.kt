/*
 * Builds a rounded card that invites the user to call: an animation from a raw resource, a bold
 * localized title, a dimmed centered note and a pill-shaped button. The class is itself a
 * composable lambda, so the caller supplies the click handler once and can pass the instance
 * anywhere content is expected. The button label comes from CallButtonHolder.
 */
package app.airtime

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.prinevik.RemoteAnimation
import app.ui.common.Spacers
import app.ui.localizeComposable
import com.jalvelio.ephone.R
import app.ui.util.StringUtil as AppColors

internal class CallUsContent(
    private val onCallClick: () -> Unit,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {

        // Clip comes before background so the surface colour fills only the 16.dp rounded shape.
        // Padding comes last, so the 16.dp inset sits inside the coloured area.
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(16.dp))
                .background(
                    color = MaterialTheme.colors.surface,
                )
                .padding(horizontal = 16.dp, vertical = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
        ) {
            // The fixed 160.dp height reserves the same vertical space for the animation no matter
            // what the resource contains.
            RemoteAnimation(
                resId = R.raw.call,
                modifier = Modifier.height(160.dp),
            )
            Spacers.spacerHeight16()
            Text(
                text = localizeComposable("app.call_us"),
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
            )
            Spacers.spacerHeight8()
            // The alpha from AppColors.contentAlpha dims this secondary line below the title, and
            // centering keeps wrapped lines aligned under the title.
            Text(
                text = localizeComposable("app.contact_us_bonus"),
                modifier = Modifier.alpha(AppColors.contentAlpha()),
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
            )
            Spacers.spacerHeight24()
            // Zero elevation keeps the button flat against the card. onCallClick is passed
            // straight through, so every tap calls it with no extra handling.
            Button(
                onClick = onCallClick,
                elevation = ButtonDefaults.elevation(0.dp),
                shape = RoundedCornerShape(50),
                contentPadding = PaddingValues(
                    horizontal = 28.dp,
                    vertical = 12.dp,
                ),
                content = CallButtonHolder.callButton
            )
        }
    }
}
