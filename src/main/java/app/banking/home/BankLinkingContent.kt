/*
 * Picks what the bank home area shows from AccountSummaryState: a loading placeholder, a screen
 * for the current BankStatus once a config is selected, or a SIM or empty-state message otherwise.
 * User input goes to the BankHomeHandler.
 */
package app.banking.home

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import lanmetec.BankHomeHandler
import app.ephone.banking.core.state.BankStatus
import app.ui.indicators.PinNoticeEffectPlaceholder
import app.wallet.ui.SimDisabledScreen

@Composable
fun BankLinkingContent(uiState: AccountSummaryState, actions: BankHomeHandler) {
    Box(Modifier.fillMaxSize()) {
        // True while either the app state or the SIM subscription is loading. This check comes
        // first, so loading wins over a selected config.
        val isLinked = uiState.appState.isLoading || uiState.simSubscription.loading
        if (isLinked) {
            PinNoticeEffectPlaceholder()
        } else if (uiState.selectedConfig != null) {
            val statusState = uiState.accountState
            if (statusState is BankStatus.Home) {
                BankHomePage(uiState, actions)
            } else if (statusState is BankStatus.LinkState) {
                BankLinkingView(uiState.selectedConfig, statusState, { actions.onPinChanged(it) }, { actions.togglePinVisibility() }, { inputVal -> actions.onAccountNumberChanged(inputVal) }, { actions.requestLinkBank() })
            } else if (statusState is BankStatus.IdleStatus) {
                BankConfigGrid(uiState.operatorConfigs, LinkConfigAction(actions))
            }
        } else {
            val sub = uiState.activeSimResult.getOrNull()
            // Only a non-null subscription with a blank display name shows the SIM-disabled
            // screen. A null result or null name falls through to the empty state.
            if (sub?.displayName?.isBlank() == true) {
                SimDisabledScreen.Content(Modifier.fillMaxWidth())
            } else {
                EmptyStateComponents(Modifier.fillMaxWidth())
            }
        }
    }
}
