/*
 * Wraps BankLinkingContent in a pull-to-refresh container placed inside the scaffold padding. The
 * indicator follows the caller-owned refreshState, which this composable only reads and never
 * sets.
 */
package app.banking.home

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import lanmetec.BankHomeHandler
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.SwipeRefreshState

@Composable
fun BankLinkingScaffoldContent(paddingValues: PaddingValues, actions: BankHomeHandler, refreshState: SwipeRefreshState, uiState: AccountSummaryState) {
    val contentModifier = Modifier.padding(paddingValues)
    // The scaffold padding is applied to the refresh container. Pull-to-refresh is always enabled,
    // and each swipe calls actions.refreshConfigs().
    SwipeRefresh(
        state = refreshState,
        onRefresh = { actions.refreshConfigs() },
        modifier = contentModifier,
        swipeEnabled = true,
        indicator = { state, trigger -> SwipeRefreshIndicator(state, trigger) }
    ) {
        // The same uiState and actions are passed straight through, so anything a refresh changes
        // reaches the content through uiState.
        BankLinkingContent(uiState, actions)
    }
}
