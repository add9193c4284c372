/*
 * Supplies reusable text labels for the phone number and amount input fields.
 */
package transfer

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

object TransferLabels {
    val phoneNumberLabel: @Composable () -> Unit = {
        Text("Phone Number")
    }

    val amountLabel: @Composable () -> Unit = {
        Text("Amount")
    }
}
