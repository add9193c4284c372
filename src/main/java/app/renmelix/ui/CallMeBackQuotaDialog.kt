/*
 * Shows a modal warning about the call-me-back request quota, with a single proceed button.
 * remainingQuota chooses the animation and the detail text colour, and both counts are put into
 * the localized detail message. onDismiss is only handed to ModalDialog, and the button calls only
 * onProceed. The dialog keeps no state of its own.
 */
package app.renmelix.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.prinevik.RemoteAnimation
import app.ui.LocalLocalizer
import app.ui.common.ModalDialog
import com.jalvelio.ephone.R

@Composable
fun ShowQuotaDialog(
    remainingQuota: Int,
    prevRequestsToday: Int,
    onProceed: () -> Unit,
    onDismiss: () -> Unit
) = ModalDialog(onDismiss) {
    val themeColors = MaterialTheme.colors

    // Clip comes before background so the surface colour is drawn inside the 16dp rounded corners;
    // the padding after them adds inner vertical space.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(themeColors.surface)
            .padding(vertical = 16.dp)
            ,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(8.dp))
        // Only an exact zero picks the danger animation; any other value, e.g. 1, shows the plain
        // warning.
        RemoteAnimation(
            resId = if (remainingQuota == 0) R.raw.warning_danger else R.raw.warning,
            modifier = Modifier.height(128.dp)
        )
        Spacer(modifier = Modifier.height(24.dp))
        Text(
            LocalLocalizer.current.translate("app.tele.call_me_back_quota", emptyMap()),
            fontSize = 21.sp,
            fontWeight = FontWeight.W500,
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.height(16.dp))
        // Unlike the title, the detail text gets both counts, converted with toString, so a quota
        // of 0 is passed as "0".
        val alertDescrip = LocalLocalizer.current.translate(
            "app.tele.call_me_back_quota_detail",
            mapOf("prevRequestsToday" to prevRequestsToday.toString(), "remainingQuota" to remainingQuota.toString())
        )
        // Same zero test as the animation: 0 remaining uses the theme's error colour, any other
        // value the fixed colour.
        Text(
            text = alertDescrip,
            modifier = Modifier.padding(horizontal = 16.dp),
            color = if(remainingQuota == 0) MaterialTheme.colors.error else Color(0xFFFFA300),
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(24.dp))
        Divider()
        Spacer(modifier = Modifier.height(16.dp))
        // Tapping does not close the dialog here; whether it closes is left to the onProceed
        // caller.
        Button(
            onClick = onProceed,
            elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
            shape = RoundedCornerShape(50),
            contentPadding = PaddingValues(horizontal = 24.dp, vertical = 12.dp)
        ) {
            ContinueButtonHolder.ContinueButtonText.Content()
        }
    }
}
