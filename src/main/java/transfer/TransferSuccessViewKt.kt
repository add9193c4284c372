/*
 * Shows a finished transfer: a success animation, a title, a sentence built from the amount and
 * phone number stored in TransferState.Success, and an "Okay" button that calls onOkay. It uses
 * the same card layout as the failed view, so only the animation, the wording and the callback
 * differ between the two.
 */
package transfer

import androidx.compose.foundation.background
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
import com.jalvelio.ephone.R
import androidx.compose.ui.draw.alpha
import app.ui.common.Spacers
import app.ui.util.StringUtil
import app.prinevik.RemoteAnimation

@Composable
fun TransferSuccessView(model: TransferState.Success, onOkay: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(MaterialTheme.colors.surface)
            .padding(horizontal = 16.dp, vertical = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The success animation comes from the app's raw resources at the same 124 dp size as the
        // failure warning.
        RemoteAnimation(R.raw.airtime_transfer_success, Modifier.size(124.dp))
        Spacers.spacerHeight16()
        Text("Transfer Successful!", fontSize = 24.sp, fontWeight = FontWeight.Bold)
        Spacers.spacerHeight8()
        // Both values are put into the sentence as the model holds them, with Birr added as the
        // unit, so an amount of 50 sent to a number shows as "transferred 50 Birr to" that number.
        Text(
            text = "You have successfully transferred ${model.transferredAmount} Birr to ${model.transferredToPhone}",
            modifier = Modifier
                .alpha(StringUtil.secondaryAlpha()),
            fontSize = 14.sp,
            textAlign = TextAlign.Center
        )
        Spacers.spacerHeight24()
        // Clicks go straight to onOkay; any closing or resetting of the flow is up to the caller.
        Button(
            onClick = onOkay,
            elevation = ButtonDefaults.elevation(0.dp),
            shape = RoundedCornerShape(50),
            contentPadding = PaddingValues(horizontal = 28.dp, vertical = 12.dp)
        ) {
            Text(text = "Okay", fontWeight = FontWeight.W700, fontSize = 16.sp)
        }
    }
}
