/*
 * Draws a circular floating button in the selected bank's colors, but only when that bank can send
 * money.
 */
package app.banking.home

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.FloatingActionButton
import androidx.compose.runtime.Composable
import app.ephone.banking.core.state.BankStatus
import app.wallet.ui.parseHexColor

/**
 * Send money button, shown on the home status when the selected bank has send money configurations.
 */
internal class SendMoneyButtonContent(
    private val state: AccountSummaryState,
) {
    @Composable
    operator fun invoke() {
        val selectedConfig = state.selectedConfig
        // All three checks must pass: home status, a selected config and at least one send-money
        // configuration; otherwise nothing is drawn. The local copy lets Kotlin smart-cast
        // selectedConfig to non-null.
        if (state.accountState is BankStatus.Home && selectedConfig != null && selectedConfig.sendMoneyConfigs.isNotEmpty()) {
            // A click pushes the send-money route through SendMoneyNavigation, and both colors are
            // parsed from the theme's hex strings.
            FloatingActionButton(
                onClick = SendMoneyNavigation(state),
                shape = CircleShape,
                backgroundColor = parseHexColor(
                    color = selectedConfig.theme.primaryColor,
                ),
                contentColor = parseHexColor(
                    color = selectedConfig.theme.onPrimaryColor,
                ),
                content = MenuAndSheetComposables.sendToOthersLabelLambda,
            )
        }
    }
}
