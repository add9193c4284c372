package app.airtime.ui2

import androidx.compose.foundation.layout.e_2
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.localizeComposable

object EnterAmountComposables {
    /**
     * Duplicates RechargeFormComposables.enterAmountLabel. Edit both together so the amount label
     * stays consistent.
     */
    val enterAmountLabel: @Composable () -> Unit = {
        Text(
            localizeComposable("app.airtime.enter_amount"),
            modifier = e_2.e(Modifier, 0)
        )
    }
}
