/*
 * Shows the preferred SIM row and its dropdown. The label comes from the preferred-SIM state:
 * empty shows a clickable always-ask text, loaded shows the SIM as an item. The shared Boolean
 * state drives the dropdown: clicking the always-ask text flips it, dismissing resets it to false,
 * and it is passed on to the dropdown content's actions.
 */
package app.ephone.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.material.DropdownMenu
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import app.ephone.sim_management.core.state.simSubscriptionSelectionStore.SimSubscriptionSelectionStore
import app.ephone.sim_management.core.state.simSubscriptionsStore.SimSubscriptionsStore
import optional.Empty
import optional.Loaded
import optional.Optional
import localization.localizeComposable
import sim.SimSubscription as SimCardInfo
import app.telecom.sim.SimSubscription

/**
 * A composable function that displays a row for selecting a SIM card.
 * It shows the current preferred SIM, or the always-ask label if none is set.
 * Clicking the label toggles a dropdown menu with the available SIM options.
 */
@Composable
fun SimSelectionRow(
    modifier: Modifier,
    state: MutableState<Boolean>,
    simState: State<Optional<SimSubscription>>,
    subscriptionsStore: SimSubscriptionsStore,
    selectionStore: SimSubscriptionSelectionStore,
) {
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // Only the Empty branch attaches a click handler here.
        when (val preferredSim = simState.value) {
            is Empty -> Text(
                localizeComposable("app.call.setting_user_preferred_sim_always_ask"),
                modifier = Modifier.clickable(onClick = FlipBooleanState(state)),
                color = MaterialTheme.colors.primary,
                fontSize = 16.sp,
            )

            is Loaded -> {
                val subscription = preferredSim.value
                // Converts the telecom subscription into the display type: the tint int becomes a
                // Color and slot index 0 gives the label "Sim 1".
                SimSubscriptionItem(
                    SimCardInfo(
                        subscription.subscriptionId,
                        Color(subscription.iconTint),
                        "Sim ${subscription.simSlotIndex + 1}",
                        subscription.simSlotIndex,
                    ),
                )
            }
        }

        // Reading state.value here makes this composable recompose when the flag changes.
        val expanded = state.value

        // Dismissing, e.g. tapping outside, sets the state to false so the menu closes.
        DropdownMenu(expanded = expanded, onDismissRequest = ResetBooleanOnDismiss(state)) {
            SimDropdownMenuContent(
                subscriptionsStore = subscriptionsStore,
                selectionStore = selectionStore,
                expandedState = state,
            )
        }
    }
}
