/*
 * Shows a failed transfer: a warning animation, a title, the model's error message and a "Try
 * Again" button that calls onTryAgain. Nothing else is done here, so any retry or reset logic
 * lives with the caller.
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
fun TransferFailedView(
    model: TransferState.Error,
    onTryAgain: () -> Unit
) {
    // Uses the same rounded surface card and padding as the input and success views, so switching
    // between states keeps the same frame.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(MaterialTheme.colors.surface)
            .padding(horizontal = 16.dp, vertical = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The warning animation is loaded from the app's raw resources and is fixed at 124 dp
        // square.
        RemoteAnimation(R.raw.warning_danger, Modifier.size(124.dp))
        Spacers.spacerHeight16()
        Text("Transfer Failed!", fontSize = 24.sp, fontWeight = FontWeight.Bold)
        Spacers.spacerHeight8()
        // The message from TransferState.Error is shown as is, centred and faded with the shared
        // secondary alpha.
        Text(
            text = model.errorMessage,
            modifier = Modifier
                .alpha(StringUtil.secondaryAlpha()),
            fontSize = 14.sp,
            textAlign = TextAlign.Center
        )
        Spacers.spacerHeight24()
        // The button passes clicks straight to onTryAgain with no guard.
        Button(
            onClick = onTryAgain,
            elevation = ButtonDefaults.elevation(0.dp),
            shape = RoundedCornerShape(50),
            contentPadding = PaddingValues(horizontal = 28.dp, vertical = 12.dp)
        ) {
            Text(text = "Try Again", fontWeight = FontWeight.W700, fontSize = 16.sp)
        }
    }
}
