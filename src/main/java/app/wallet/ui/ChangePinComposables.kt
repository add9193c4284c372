/*
 * Holds three fixed composable lambdas for the change-PIN screen: two text labels whose strings
 * are looked up by key through localizeComposable, and an icon drawn from the Material filled
 * Close vector.
 */
package app.wallet.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import localization.localizeComposable

object ChangePinComposables {
    val currentPinLabelComposable: @Composable () -> Unit = {
        // Current PIN label
        Text(
            text = localizeComposable(
                "app.wallet.change_pin.current_pin",
                null
            )
        )
    }

    val newPinLabelComposable: @Composable () -> Unit = {
        // New PIN label
        Text(
            text = localizeComposable(
                "app.wallet.change_pin.new_pin",
                null
            )
        )
    }

    /**
     * With a null content description, accessibility services treat the icon as decorative and do
     * not announce it.
     */
    val changePinIconComposable: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = null
        )
    }
}
