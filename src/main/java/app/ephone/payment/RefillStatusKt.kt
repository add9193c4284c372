/*
 * Draws the status screen for a refill order: an animation and a message chosen by the status
 * subtype, the decline reason when declined, and then the order summary.
 */
package app.ephone.payment

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.prinevik.RemoteAnimation
import app.ui.common.Spacers
import androidx.compose.foundation.layout.fillMaxWidth
import com.jalvelio.ephone.R

@Composable
internal fun showRefillStatus(model: RefillStatus) {
    Column(horizontalAlignment = Alignment.Start) {
        // Both when expressions are exhaustive over the sealed interface, so any new status
        // subtype must be given an animation and a message here before this will compile.
        RemoteAnimation(
                when (model) {
                    is RefillStatus.PendingStatus -> R.raw.pending
                    is RefillStatus.DeclinedStatus -> R.raw.warning_danger
                    is RefillStatus.VerifiedStatus -> R.raw.verified
                }, modifier = Modifier.height(200.dp))


        Spacers.spacerHeight24()

        Text(when (model) {
            is RefillStatus.PendingStatus -> "Your refill order is being processed, This should only take a few minutes!"
            is RefillStatus.DeclinedStatus -> "Your refill order has been declined!"
            is RefillStatus.VerifiedStatus -> "Your refill order has been verified!"
        }, textAlign = TextAlign.Center)


        if (model is RefillStatus.DeclinedStatus)
            // The reason is wrapped in literal quotation marks and shown in the theme's error
            // color.
            Text("\"${model.declineReason}\"", color = MaterialTheme.colors.error, textAlign = TextAlign.Center)




        Spacers.spacerHeight24()



        // The summary fills the full width and reads from the order that every status carries.
        OrderSummary(modifier = Modifier.fillMaxWidth(1f), model = model.order)
    }
}
