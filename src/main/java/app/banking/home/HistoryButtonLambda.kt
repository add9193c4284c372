/*
 * Shows a flat bottom app bar with an empty body, surface colour and circular cutout, but only
 * when the status is Home and history is supported.
 */
package app.banking.home

import androidx.compose.material.MaterialTheme
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.BottomAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.ephone.banking.core.state.BankStatus

private class HistoryButtonLambda(
    private val state: AccountSummaryState
) {
    @Composable
    operator fun invoke() {
        // The == true comparison treats a null selected config or history config as unsupported.
        val shouldShowHistory = state.appState.status is BankStatus.Home &&
                state.selectedConfig?.historyConfig?.isSupported == true
        if (shouldShowHistory) {
            BottomAppBar(
                backgroundColor = MaterialTheme.colors.surface,
                cutoutShape = CircleShape,
                elevation = 0.dp,
                content = MenuAndSheetComposables.bottomAppBarLambda
            )
        }
    }
}
