/*
 * Composes the wallet screen's header in this order: a top spacer, an optional child account card,
 * the wallet actions block and a recent transactions title. It reads the screen state and the
 * current config. The card gets small callback objects that forward its refresh and visibility
 * taps to the view model.
 */
package app.wallet.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ephone.wallet.core.domain.models.WalletConfig
import app.ephone.wallet.core.domain.models.WalletThemeConfig
import app.ephone.wallet.core.state.WalletStatus
import app.banking.theme.toHexValue
import app.ui.localizeComposable
import wallet.WalletActions

@Composable
internal fun WalletHeaderItem(
    state: WalletScreenState,
    viewModel: WalletActions,
    configState: MutableState<WalletConfig>,
) {
    Spacer(Modifier.height(16.dp))
    // The card appears only when a child account exists. isActivating is true only when the status
    // is Home and a balance refresh is running, so any other status gives false.
    state.childAccount?.let { child ->
        ChildAccountCard(
            account = child,
            isActivating = (state.accountState as? WalletStatus.Home)?.isRefreshingBalance == true,
            isHidden = state.walletState.isContentHidden,
            simOperator = state.simOperatorId,
            primaryColor = parseHexColor(configState.value.theme.primaryColor),
            onRefresh = RefreshBalanceFunction(viewModel),
            onToggleVisibility = ToggleVisibilityFunction(viewModel)
        )
    }
    // With no selected wallet, both ids fall back to empty strings. The theme is then built from
    // the current Material primary and onPrimary colours, converted to hex values.
    WalletActions(
        modifier = Modifier.padding(16.dp),
        configId = state.selectedWallet?.id ?: "",
        accountId = state.findWalletAccount()?.id ?: "",
        themeConfig = state.selectedWallet?.theme ?: WalletThemeConfig(
            primaryColor = MaterialTheme.colorScheme.primary.toHexValue(),
            onPrimaryColor = MaterialTheme.colorScheme.onPrimary.toHexValue()
        )
    )
    MaterialTheme.colorScheme.background
    Text(
        text = "app.wallet.home.recent_transactions".localizeComposable(),
        modifier = Modifier
            .padding(16.dp)
            .fillMaxWidth()
            .padding(16.dp),
        textAlign = TextAlign.Start
    )
}
