/*
 * Fills the SIM dropdown: an always-ask entry first, then one entry per known subscription, each
 * wired to an action on the selection store that also receives the expanded state.
 */
package app.ephone.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.ephone.sim_management.core.state.simSubscriptionSelectionStore.SimSubscriptionSelectionStore
import app.ephone.sim_management.core.state.simSubscriptionsStore.SimSubscriptionsStore

/**
 * Renders the always-ask item followed by the available SIM options inside the dropdown menu.
 */
@Composable
fun ColumnScope.SimDropdownMenuContent(
    subscriptionsStore: SimSubscriptionsStore,
    selectionStore: SimSubscriptionSelectionStore,
    expandedState: MutableState<Boolean>,
) {
    DropdownMenuItem(
        onClick = ClearPreferredSimOnClick(selectionStore, expandedState),
        content = SimAlwaysAskItemContent.simAlwaysAskContent,
    )
    // A null subscription list skips the loop, leaving only the always-ask entry; an empty list
    // does the same.
    subscriptionsStore.getSubscriptions()?.forEach { subscription ->
        DropdownMenuItem(
            onClick = SetPreferredSimOnClick(selectionStore, subscription, expandedState),
            content = { SimDropdownItem(subscription) },
        )
    }
}
