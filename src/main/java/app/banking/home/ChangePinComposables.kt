package app.banking.home

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.ui.localizeComposable
import app.icons2.g0_2

/**
 * Held as object vals so every caller reuses one lambda instance.
 */
internal object ChangePinComposables {
    val currentPinFieldLambda: @Composable () -> Unit = {
        Text(localizeComposable("app.banking.change_pin.current_pin"))
    }

    val newPinFieldLambda: @Composable () -> Unit = {
        Text(localizeComposable("app.banking.change_pin.new_pin"))
    }

    /**
     * Null contentDescription marks the icon decorative for accessibility.
     */
    val changePinHeaderLambda: @Composable () -> Unit = {
        Icon(
            imageVector = g0_2.a(),
            contentDescription = null
        )
    }
}
