/*
 * Builds the bank picker screen by merging the bank store's state with the current SIM
 * subscription into item models through buildBankItems. It then hands the models to
 * BankListAdapter, which draws a header with the SIM switcher and then either an empty-state
 * message or a two-column grid of bank cards. The list is rebuilt whenever either store emits.
 * Tapping a card is the only way a selection leaves this code: it dispatches a successful result
 * to the selector store.
 */
package selectorview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.ephone.banking.core.state.BankEntityStore
import app.ephone.banking.core.state.selector.BankSelectorEvents
import app.ephone.banking.core.state.selector.BankSelectorStore
import app.ephone.sim_management.core.state.SimSubscriptionSwitcherStore
import app.banking.home.BankCard
import app.bank.analytics.BankEntityState
import localization.LocalLocalizer
import localization.localizeComposable
import optional.Empty
import optional.Loaded
import optional.Optional
import result.Result
import velnonix.BankSelectionResult
import app.telecom.sim.SimSubscription
import app.sim.switcher.SimSubscriptionSwitcherView
import androidx.compose.material.Text as StyledText
import app.ui.compose.ThemeLocals

import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import org.koin.androidx.compose.get

/**
 * Displays a grid of the banks available for the selected SIM, with their linked accounts.
 */
@Composable
fun BankSelectorView(
    bankStore: BankEntityStore = get(),
    selectorStore: BankSelectorStore = get(),
    simSubscriptionStore: SimSubscriptionSwitcherStore = get()
) {
    // Combine datasets into a display model. 
    // This updates the UI when new bank data or SIM info arrives.
    val models by remember {
        // Wrapping the flow in remember keeps one combined flow across recompositions, so
        // collectAsState does not subscribe again each time. The SIM side reads
        // currentSubscription on every state emission instead of using the emitted value. The
        // initial list is computed from the stores' current values, so the first frame already
        // shows banks before either flow emits.
        combine(
            bankStore.state,
            simSubscriptionStore.state.map { simSubscriptionStore.currentSubscription }
        ) { bankState, subscription ->
            buildBankItems(bankState, subscription)
        }
    }.collectAsState(
        initial = buildBankItems(bankStore.currentState, simSubscriptionStore.currentSubscription)
    )

    // The boolean is true exactly when buildBankItems found an account with a PIN for this bank on
    // the selected SIM.
    BankListAdapter(models) { item ->
        selectorStore.dispatch(
            BankSelectorEvents.RequestCompleted(
                Result.Success(
                    BankSelectionResult(
                        item.bank,
                        item.account != null
                    )
                )
            )
        )
    }
}

/**
 * Shows a message if the list is empty.
 */
@Composable
fun BankListAdapter(
    banks: List<BankSelectorItemViewModel>,
    onSelected: (BankSelectorItemViewModel) -> Unit
) {
    // Because background comes after padding in the chain, the 16dp start and top inset stays
    // outside the coloured area.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(PaddingValues(start = 16.dp, top = 16.dp))
            .background(
                color = ThemeLocals.colors.current.background()
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Spacer(Modifier.height(16.dp))

        // Header section with the SIM switcher
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            StyledText(
                text = LocalLocalizer.current.localize("app.banking.select_bank", emptyMap()),
                color = ThemeLocals.colors.current.titleText(),
                fontSize = 21.sp,
                fontWeight = FontWeight.W500,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
            )

            // The weighted spacer takes up the width left in the row, which pushes the SIM
            // switcher to the far end after the title.
            Spacer(
                Modifier
                    .weight(1f)
            )

            SimSubscriptionSwitcherView.Content()
        }

        // When called from BankSelectorView, this is empty if no subscription is loaded or if no
        // bank matches the SIM's operator.
        if (banks.isEmpty()) {

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
                    .height(150.dp),
                contentAlignment = Alignment.Center
            ) {

                StyledText(
                    text = localizeComposable("app.banking.no_bank_found", null),
                    textAlign = TextAlign.Center,
                    color = ThemeLocals.colors.current.secondaryText(),
                    modifier = Modifier
                        .fillMaxWidth()
                )

            }

        } else {

            // Two fixed columns split the padded width evenly, so each card gets half of it.
            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 16.dp,
                        top = 16.dp,
                        end = 16.dp
                    ),
                verticalArrangement = Arrangement.Center,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {

                // Each card's click passes its own item back, so the caller gets both the bank and
                // the possibly null account.
                items(banks) { item ->

                    BankCard(
                        modifier = Modifier,
                        bankConfig = item.bank,
                        bankAccount = item.account,
                        onClick = {
                            onSelected(item)
                        }
                    )
                }
            }
        }
    }
}

/**
 * Keeps the banks of the selected SIM's operator, pairs each with its account for that SIM
 * and puts the accounts with the highest balance first.
 */
fun buildBankItems(
    state: BankEntityState,
    subscription: Optional<SimSubscription>
): List<BankSelectorItemViewModel> =
    state.banks
        .filter { config ->
            when (subscription) {
                is Empty -> false
                is Loaded -> subscription.value.operatorId == config.operatorId
            }
        }
        .map { config ->
            BankSelectorItemViewModel(
                bank = config,
                account = state.accounts.find {
                    // An account counts only if it belongs to this bank, is tied to the selected
                    // SIM's ICCID and has a PIN. find returns the first such account in
                    // state.accounts. Empty subscriptions never reach this point, because the
                    // filter above already removed every bank for them.
                    it.configId == config.id &&
                    it.simId == subscription.getOrNull()?.iccId &&
                    it.pin != null
                }
            )
        }
        .sortedByDescending {
            // Banks without an account sort as -1, so they come after any account whose balance is
            // above -1. For example, balances 50 and 200 plus one unlinked bank give the order
            // 200, 50, unlinked. The sort is stable, so ties keep their order from state.banks.
            it.account?.totalBalance ?: -1f
        }
