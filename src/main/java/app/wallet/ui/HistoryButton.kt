/*
 * Shows a flat bottom app bar with a circular cutout for the floating button. It appears only when
 * the account status is Home and the selected wallet's history config marks history as supported;
 * otherwise nothing is emitted.
 */
package app.wallet.ui

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.BottomAppBar
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.ephone.wallet.core.state.WalletStatus

class HistoryButton(val state: WalletScreenState) {
    @Composable
    fun Content() {
        // Comparing with == true treats a missing wallet or history config as unsupported.
        val showHistoryButton =
            state.accountState is WalletStatus.Home && state.selectedWallet?.historyConfig?.isSupported == true

        if (showHistoryButton)
            BottomAppBar(
                backgroundColor = MaterialTheme.colors.surface,
                cutoutShape = CircleShape,
                elevation = 0.dp,
                content = WalletLambdas.bottomAppBarLambda
            )
    }
}
