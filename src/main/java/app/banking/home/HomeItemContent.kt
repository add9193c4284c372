/*
 * Builds the first item of the bank home lazy list from an AccountSummaryState, the
 * BankHomeHandler and the current bank config. An optional child-account balance card comes first,
 * then the bank action buttons, then the recent transactions heading. The balance view's callbacks
 * are objects built around the handler, so refresh, dismiss and visibility actions go back through
 * BankHomeHandler.
 */
package app.banking.home

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.banking.theme.toHexValue
import lanmetec.BankHomeHandler
import app.ephone.banking.core.domain.models.BankConfig
import app.ephone.banking.core.domain.models.BankThemeConfig
import app.ephone.banking.core.state.BankStatus
import app.ui.LocalizationManager
import app.wallet.ui.parseHexColor

/**
 * Header item of the bank home list: child account balance, bank actions
 * and the title of the recent transactions section.
 */
internal class HomeItemContent(
    private val state: AccountSummaryState,
    private val viewModel: BankHomeHandler,
    private val bankConfigState: State<BankConfig>,
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        Spacer(
            modifier = Modifier.height(16.dp),
        )

        // The balance card appears only when a child account exists, and then accountState must be
        // BankStatus.Home; any other status makes the cast throw ClassCastException.
        state.childAccount?.let { child ->
            val accountState = state.accountState as BankStatus.Home
            // Reading bankConfigState.value while composing ties this item to config changes, so
            // the loading color follows the current theme's primary color; isHidden takes its
            // value from state.isEnabled.
            BankChildAccountBalanceView(
                childBankAccount = child,
                isLoading = accountState.isRefreshingBalance,
                isHidden = state.isEnabled,
                loadingColor = parseHexColor(
                    color = bankConfigState.value.theme.primaryColor,
                ),
                onRefreshBalance = RefreshBalanceRef(viewModel),
                onDismissFailure = ReloadAccountsLambda(viewModel),
                failure = accountState.refreshBalanceFailure,
                onToggleContentVisibility = ToggleContentVisibilityRef(viewModel),
            )
        }

        // With no selected config or no matching account, the ids fall back to empty strings, and
        // the theme falls back to one built from the MaterialTheme primary and onPrimary colors
        // converted to hex.
        BankActions(
            modifier = Modifier
                .padding(
                    16.dp,
                ),
            configId = state.selectedConfig?.id.orEmpty(),
            accountId = state.findAccount()?.id.orEmpty(),
            themeConfig = state.selectedConfig?.theme ?: BankThemeConfig(
                primaryColor = MaterialTheme.colors.primary.toHexValue(),
                onPrimaryColor = MaterialTheme.colors.onPrimary.toHexValue(),
            ),
        )

        Text(
            text = LocalizationManager.localizeComposable("app.banking.home.recent_transactions"),
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            textAlign = TextAlign.Start,
        )
    }
}
