package app.airtime

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.ui.localizeComposable
import app.icons2.i0_2

internal object EnterPhoneContent {

    val enterPhoneLabel: @Composable () -> Unit = {
        Text(localizeComposable("app.enter_phone_number"))
    }

    val enterAmountLabel: @Composable () -> Unit = {
        Text(localizeComposable("app.tele.enter_amount"))
    }

    /**
     * A null contentDescription makes screen readers skip this icon, so it carries no spoken
     * meaning.
     */
    val phoneNumberField: @Composable () -> Unit = {
        Icon(i0_2.a(), contentDescription = null)
    }
}
