/*
 * Builds the SIM picker from the subscriptions store and sends the user's pick to the selection
 * store. Content observes SimSubscriptionsStore and renders nothing while loadedSubscriptions()
 * returns null. Once there is a list, it maps each entry to a SimSelectorItem. That item's
 * callback dispatches RequestCompleted with a SelectedByUser success carrying the chosen
 * subscription and the current "always" flag. The selected id and the flag are remembered Compose
 * state, shared by the item callbacks and the view model handed to SimSelectionScreen.
 */
package app.sim.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import app.ephone.sim_management.core.state.simSubscriptionSelectionStore.SimSubscriptionSelectionEvent
import app.ephone.sim_management.core.state.simSubscriptionSelectionStore.SimSubscriptionSelectionStore
import app.ephone.sim_management.core.state.simSubscriptionsStore.SimSubscriptionsStore
import org.koin.androidx.compose.get
import redux.observeState
import result.Result
import sim.SimSubscription
import app.sim.selection.SimSelectionResult

object SimSubscriptionSelectorScreen {
    @Composable
    fun Content(
        store: SimSubscriptionsStore = get(),
        selectionStore: SimSubscriptionSelectionStore = get(),
    ) {
        val state by store.observeState()

        // -1 means no SIM has been chosen yet.
        var selectedSubscriptionId by remember { mutableStateOf(-1) }
        // The flag is changed through onAlwaysPreferenceChanged and read when a SIM is tapped, so
        // the dispatched result carries the toggle's value at that moment.
        var always by remember { mutableStateOf(false) }
        state.loadedSubscriptions()?.let { loadedSubscriptions ->
            val subscriptions: List<SimSelectorItem> = loadedSubscriptions.map {
                SimSelectorItem(
                    sim = SimSubscription(
                        subscriptionId = it.subscriptionId,
                        color = Color(it.iconTint),
                        displayName = it.displayName ?: "Sim ${it.simSlotIndex}",
                        slotIndex = it.simSlotIndex,
                    ),
                    // Choosing a SIM completes the pending selection request with the user's choice.
                    onSelected = {
                        selectedSubscriptionId = it.subscriptionId
                        if (selectedSubscriptionId != -1) {
                            // The id was just taken from an element of this same list, so first
                            // finds a match instead of throwing.
                            val selected =
                                loadedSubscriptions.first { it.subscriptionId == selectedSubscriptionId }
                            selectionStore.dispatch(
                                SimSubscriptionSelectionEvent.RequestCompleted(
                                    result = Result.Success(
                                        SimSelectionResult.SelectedByUser(
                                            simSubscription = selected,
                                            always = always
                                        )
                                    )
                                )
                            )
                        }
                    }
                )
            }
            // The view model is rebuilt on every recomposition from the current selection and
            // flag.
            SimSubscriptionSelectorViewModel(
                sims = subscriptions,
                currentlySelected = selectedSubscriptionId,
                always = always,
                onAlwaysPreferenceChanged = { always = it }
            ).apply {
                SimSelectionScreen(this)
            }
        }
    }
}
