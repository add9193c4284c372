/*
 * Holds composable lambdas for the airtime form's labels and its contact icon. Each one renders
 * localized text or a fixed icon when a screen invokes it.
 */
package app.airtime.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Contacts
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.localizeComposable

object AirtimeLabelComposables {
  val receiverOperatorLabel = @Composable {
    Text(text = localizeComposable("app.banking.airtime.receiver_operator"))
  }

  val phoneNumberLabel = @Composable {
    Text(text = localizeComposable("app.phone_number"), modifier = Modifier.padding(0.dp))
  }

  /**
   * The content description is a fixed English string and does not go through localizeComposable
   * like the labels do.
   */
  val pickContactIcon: @Composable () -> Unit = @Composable {
    Icon(Icons.Filled.Contacts, contentDescription = "Pick contact")
  }

  /**
   * Reads a different resource key than AirtimeEnterAmountLabels.enterAmountLabel, so the two
   * prompts can differ in wording.
   */
  val enterAmountLabel = @Composable {
    Text(text = localizeComposable("app.wallet.send_money.enter_amount"), modifier = Modifier.padding(0.dp))
  }
}
