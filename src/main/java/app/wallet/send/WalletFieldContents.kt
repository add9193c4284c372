/*
 * Supplies composables for wallet input fields: a localized phone-number label, a contact-phone
 * icon and a localized send-reason label. Each is exposed both as a function and as a stored
 * lambda that can go straight into a slot parameter. The two labels read their text through
 * localizeComposable, so that call must run inside composition.
 */
package app.wallet.send

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContactPhone
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.localizeComposable

object WalletFieldContents {
    val phoneNumberLabelContent = @Composable {
        PhoneNumberLabelContent()
    }

    val phoneNumberIconContent = @Composable {
        PhoneNumberIconContent()
    }

    val sendReasonLabelContent = @Composable {
        SendReasonLabelContent()
    }

    @Composable
    fun PhoneNumberLabelContent() {
        Text(
            text = localizeComposable("app.wallet.phone_number")
        )
    }

    @Composable
    fun PhoneNumberIconContent() {
        // A null contentDescription lets accessibility services skip the icon as decorative.
        Icon(
            imageVector = Icons.Filled.ContactPhone,
            contentDescription = null
        )
    }

    @Composable
    fun SendReasonLabelContent() {
        // A padding of 0.dp adds no space, so the label renders as if unpadded.
        Text(
            text = localizeComposable("app.wallet.send_money.reason"),
            modifier = Modifier.padding(0.dp)
        )
    }
}
