/*
 * Reusable composable lambdas for the change-PIN dialog: two localized field labels and a header
 * icon.
 */
package app.banking.home

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.ui.localizeComposable

internal object ChangePinComposables {
    val currentPinFieldLambda: @Composable () -> Unit = {
        Text(localizeComposable("app.banking.change_pin.current_pin"))
    }

    val newPinFieldLambda: @Composable () -> Unit = {
        Text(localizeComposable("app.banking.change_pin.new_pin"))
    }

    /**
     * Renders only a Close icon, and its contentDescription is null, so it carries no spoken
     * label.
     */
    val changePinHeaderLambda: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = null
        )
    }
}
