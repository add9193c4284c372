/*
 * Renders a wallet picker whose list follows both the wallet store and the currently selected SIM
 * subscription. WalletSelectorView combines the wallet state with the selected-subscription flow,
 * turns each pair into view models through buildWalletItems, and passes the list to
 * WalletSelectorList. The list shows a title row with the SIM switcher, then either a placeholder
 * or a two-column grid of cards. Tapping a card calls back into WalletSelectorView, which reports
 * the choice to the selector store as a completed request. Switching SIM changes the subscription
 * and therefore which wallets appear.
 */
package dalrenor

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ephone.sim_management.core.state.SimSubscriptionSwitcherStore
import app.ephone.wallet.core.state.WalletEntityStore
import app.ephone.wallet.core.state.selector.WalletSelectorEvents
import app.ephone.wallet.core.state.selector.WalletSelectorStore
import optional.None
import optional.Optional
import result.Result as Outcome
import optional.Some
import kotlinx.coroutines.flow.combine
import localization.LocalLocalizer
import localization.localizeComposable
import org.koin.androidx.compose.get
import app.telecom.sim.SimSubscription
import simflow.selectedSubscriptionFlow
import app.sim.switcher.SimSubscriptionSwitcherView
import app.ui.compose.ThemeLocals
import app.wallet.ui.walletAccountCard
import torsato.WalletSelectionResult
import app.wallet.analytics.WalletEntityState

@Composable
fun WalletSelectorView(
    walletStore: WalletEntityStore = get(),
    selectorStore: WalletSelectorStore = get(),
    simSubscriptionStore: SimSubscriptionSwitcherStore = get(),
) {
    // remember has no keys, so the combined flow is built once and keeps the stores passed on
    // first composition. The initial value is computed synchronously from the current states, so
    // the first frame already has items; without it the list would start from whatever default the
    // collector is given until both flows emit.
    val items by remember {
        combine(
            walletStore.state,
            simSubscriptionStore.state.selectedSubscriptionFlow(simSubscriptionStore),
            transform = WalletEntityState::buildWalletItems
        )
    }.collectAsState(
        walletStore.currentState.buildWalletItems(
            simSubscriptionStore.getCurrentSubscription()
        )
    )
    // The result carries the chosen wallet and whether a PIN-protected account exists for it on
    // the selected SIM.
    WalletSelectorList(items) { item ->
        selectorStore.dispatch(
            WalletSelectorEvents.RequestCompleted(
                Outcome.Success(
                    WalletSelectionResult(
                        item.wallet,
                        item.account != null
                    )
                )
            )
        )
    }
}

@Composable
fun WalletSelectorList(
    wallets: List<WalletSelectorItemViewModel>,
    onSelected: (WalletSelectorItemViewModel) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
            .background(ThemeLocals.colors.current.background),
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(16.dp))
        // The title and the SIM switcher share one row, so changing SIM here immediately reshapes
        // the list below.
        Row(modifier = Modifier.padding(horizontal = 16.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = LocalLocalizer.current.translate("app.wallet.select_wallet"),
                modifier = Modifier.padding(horizontal = 16.dp),
                color = ThemeLocals.colors.current.primaryText,
                fontSize = 21.sp,
                fontWeight = FontWeight.W500,
            )
            // The weighted spacer takes the remaining width, pushing the switcher to the row's
            // end.
            Spacer(modifier = Modifier.weight(1f))
            SimSubscriptionSwitcherView.Content()
        }
        // An empty list also covers the case where no SIM is selected, because buildWalletItems
        // then filters out every wallet.
        if (wallets.isEmpty()) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
                    .height(150.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = localizeComposable("app.wallet.no_wallet_found"),
                    modifier = Modifier.fillMaxWidth(),
                    color = ThemeLocals.colors.current.secondaryText,
                    textAlign = TextAlign.Center,
                )
            }
        } else {
            // Exactly two columns, whatever the number of wallets; an odd count leaves the last
            // row half filled.
            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                verticalArrangement = Arrangement.Center,
                horizontalArrangement = Arrangement.SpaceAround
            ) {
                items(wallets) { item ->
                    walletAccountCard(
                        Modifier,
                        walletConfig = item.wallet,
                        walletAccount = item.account,
                    ) {
                        // The whole view model goes back, so the caller sees the account too, not
                        // only the wallet.
                        onSelected(item)
                    }
                }
            }
        }
    }
}

/**
 * Wallets of the selected SIM's operator, each paired with its PIN-protected account
 * on that SIM if any, sorted by balance from highest to lowest.
 */
fun WalletEntityState.buildWalletItems(subscription: Optional<SimSubscription>): List<WalletSelectorItemViewModel> {
    // Wallets without a matching account sort with balance -1f, so they come after every account
    // with a balance of zero or more. For example, balances 10, none and 50 come out as 50, 10,
    // then the wallet with none. The account match needs the same config id, the same SIM id as
    // the subscription's iccId, and a non-null pin.
    return wallets.filter { wallet ->
        when (subscription) {
            is None -> false
            is Some -> subscription.value.operatorId == wallet.operatorId
        }
    }.map { wallet ->
        WalletSelectorItemViewModel(
            wallet = wallet,
            account = accounts.firstOrNull { account -> account.configId == wallet.id && account.simId == subscription.getOrNull()?.iccId && account.pin != null },
        )
    }.sortedWith { o1, o2 -> compareValues(o2.account?.totalBalance ?: -1f, o1.account?.totalBalance ?: -1f) }
}
