/*
 * Collects small composable slots for a phone-entry form: two localized label texts and a
 * contact-phone icon. Each is a parameterless lambda, so it fits any slot typed @Composable () ->
 * Unit.
 */
package app.airtime

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContactPhone
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.ui.localizeComposable

internal object EnterPhoneContent {

    val enterPhoneLabel: @Composable () -> Unit = {
        Text(localizeComposable("app.enter_phone_number"))
    }

    val enterAmountLabel: @Composable () -> Unit = {
        Text(localizeComposable("app.tele.enter_amount"))
    }

    /**
     * Shows only an icon. With a null contentDescription, accessibility services treat it as
     * decorative.
     */
    val phoneNumberField: @Composable () -> Unit = {
        Icon(Icons.Filled.ContactPhone, contentDescription = null)
    }
}
