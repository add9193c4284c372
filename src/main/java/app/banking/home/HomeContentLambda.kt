/*
 * Builds the account-details view from the summary state by looking up the current account and
 * wiring the handler's actions into its callbacks.
 */
package app.banking.home

import androidx.compose.runtime.Composable
import app.ephone.banking.core.state.BankStatus
import lanmetec.BankHomeHandler

private class HomeContentLambda(
    private val state: AccountSummaryState,
    private val viewModel: BankHomeHandler
) {
    @Composable
    operator fun invoke() {
        val account = state.findAccount()
        // Both flags are derived from accountState, not appState. IdleStatus sets signOutLoading
        // and Home sets isInitialized, so at most one of them is true.
        BankAccountDetails(
            selectedProfile = state.selectedConfig,
            account = account,
            showAccountList = state.operatorConfigs,
            signOutLoading = state.accountState is BankStatus.IdleStatus,
            isInitialized = state.accountState is BankStatus.Home,
            toggleContentVisibility = AccountPreview(viewModel),
            refreshData = StyledEntity(viewModel),
            onRequestPinChange = { viewModel.showChangePinDialog() },
            onUnlinkAccount = { viewModel.showUnlinkAccountDialog() },
        )
    }

}
