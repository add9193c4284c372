/*
 * Provides one composable label showing the localized enter-amount text with zero padding;
 * RechargeFormComposables.enterAmountLabel renders the same text the same way.
 */
package app.airtime.ui2

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.localizeComposable

object EnterAmountComposables {
    val enterAmountLabel: @Composable () -> Unit = {
        Text(
            localizeComposable("app.airtime.enter_amount"),
            modifier = Modifier.padding(0.dp)
        )
    }
}
