/*
 * Holds two composable lambdas for a rewarded-ad dialog. One draws a rounded, surface-coloured
 * card with an animation, a title, a message and a watch-ad button. The other draws a balance
 * label. All wording is looked up through localizedText keys.
 */
package ads.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.prinevik.RemoteAnimation as RawResAnimation
import com.jalvelio.ephone.R
import common.localizedText
import app.compose.util.i
import hv.x

// object holding lambdas for dialog composables
object AdDialogComposables {
    /**
     * The modifier order matters: clip comes before background so the fill gets the 16 dp rounded
     * corners, and padding comes after background so the 24/8 dp inset stays inside the coloured
     * card.
     */
    val DialogContentLambda: @Composable () -> Unit = {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(16.dp))
                .background(MaterialTheme.colors.surface)
                .padding(horizontal = 24.dp, vertical = 8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Plays the R.raw.rewarded animation at a fixed 180 dp height above the text.
            RawResAnimation(R.raw.rewarded, Modifier.height(180.dp))
            Spacer(Modifier.height(16.dp))
            // The 18 sp title is separated from the message by an 8 dp gap, and from the animation
            // above by a 16 dp gap.
            Text(localizedText("app.ads.dialog.title", null), fontSize = 18.sp)
            Spacer(Modifier.height(8.dp))
            Text(
                localizedText("app.ads.dialog.message", null),
                modifier = Modifier.i(x()),
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            )
            // A 24 dp gap, the largest in the column, sets the button apart from the message.
            Spacer(Modifier.height(24.dp))
            // The button label is resolved here and passed as a plain string to WatchAdButton.
            WatchAdButton(localizedText("app.ads.dialog.watch_ad", null))
        }
    }
    /**
     * The RowScope receiver means this lambda can only be invoked inside a Row, such as a button's
     * content slot.
     */
    val BalanceLabelLambda: @Composable RowScope.() -> Unit = {
        Text(localizedText("app.ads.rewarded.show_balance", null))
    }
}
