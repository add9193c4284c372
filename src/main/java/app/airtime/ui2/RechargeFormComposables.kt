/*
 * Gathers the recharge form's fixed composable pieces: localized labels for the receiver operator,
 * the phone number and the amount, and a contacts icon, each stored as a lambda to pass into a
 * slot parameter.
 */
package app.airtime.ui2

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Contacts
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.localizeComposable

object RechargeFormComposables {

    val receiverOperatorLabel: @Composable () -> Unit = {
        Text(localizeComposable("app.banking.airtime.receiver_operator"))
    }

    val phoneNumberLabel: @Composable () -> Unit = {
        Text(
            localizeComposable("app.phone_number"),
            modifier = Modifier.padding(0.dp)
        )
    }

    /**
     * Unlike the labels, the icon's accessibility description is a literal string, not looked up
     * through localizeComposable.
     */
    val pickContactIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Contacts,
            contentDescription = "Pick contact"
        )
    }

    val enterAmountLabel: @Composable () -> Unit = {
        Text(
            localizeComposable("app.airtime.enter_amount"),
            modifier = Modifier.padding(0.dp)
        )
    }
}
