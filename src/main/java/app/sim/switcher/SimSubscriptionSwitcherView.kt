/*
 * Shows a SIM switcher built from two store-backed flows, the selected subscription and the
 * subscription list, which are combined into an optional view model. The switcher is drawn only
 * when that model holds a value. buildState turns the pair into the model, and requestSwitch maps
 * a chosen ID back to a subscription before dispatching a switch event to the store.
 */
package app.sim.switcher

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.ephone.sim_management.core.state.SimSubscriptionSwitcherEvent
import app.ephone.sim_management.core.state.SimSubscriptionSwitcherStore
import app.telecom.sim.SimSubscription
import garlador.SubscriptionListFlow
import optional.Empty
import optional.Loaded
import optional.Optional
import optional.toOptional
import org.koin.androidx.compose.get

object SimSubscriptionSwitcherView {

    @Composable
    fun Content(
        store: SimSubscriptionSwitcherStore = get(),
        modifier: Modifier = Modifier
    ) {
        // remember builds the combined flow once per composition entry, so recomposition does not
        // re-create or re-collect it, and a different store passed later is not picked up.
        val f =
            remember {
                // combine emits once both sources have emitted, then again on every later emission
                // of either, and each onSelect lambda searches the list from that same emission.
                kotlinx.coroutines.flow.combine(
                    AdaptedFlow(store.mutableState),
                    SubscriptionListFlow(store.simSubscriptionStore.mutableState),
                ) { selectedSubscription, subscriptions ->
                    buildState(selectedSubscription, subscriptions) { simSubscription ->
                        requestSwitch(subscriptions, simSubscription.subscriptionId, store)
                    }
                }
            }
        // Until the flow emits, the initial value is built synchronously from the store's current
        // state, so the first frame can already show the switcher.
        val state =
            f.collectAsState(
                buildState(
                    store.currentState.selectedSubscription, store.subscriptions
                ) {
                    requestSwitch(store.subscriptions, it.subscriptionId, store)
                }
            ).value.getOrNull()
        // An Empty model, including the single-SIM case, renders nothing.
        state?.let {
            SimSwitcher(state, modifier)
        }
    }

    /**
     * Example: no selection with subscriptions [A, B] selects A and yields a model listing two
     * sims, while [A] alone yields Empty.
     */
    fun buildState(
        selectedSubscription: Optional<SimSubscription>,
        subscriptions: List<SimSubscription>,
        onSelect: (sim.SimSubscription) -> Unit
    ): Optional<SimSubscriptionSwitcherViewModel> {
        // Without a selection the first available subscription is used
        val selected =
            if (selectedSubscription.isEmpty()) subscriptions.firstOrNull().toOptional() else selectedSubscription
        // Only the selected subscription's ID goes into the model, and the mapped list carries the
        // rest.
        val selectedId =
            when (selected) {
                is Empty -> selected
                is Loaded -> Loaded(selected.value.subscriptionId)
            }
        val switcherState =
            when (selectedId) {
                is Empty -> selectedId
                is Loaded ->
                    Loaded(
                        SimSubscriptionSwitcherViewModel(
                            selectedSimId = selectedId.value,
                            sims =
                                subscriptions.map {
                                    // Unnamed SIMs get a one-based label from their slot index, so
                                    // slot 0 reads as Sim 1.
                                    sim.SimSubscription(
                                        subscriptionId = it.subscriptionId,
                                        color = Color(it.iconTint),
                                        displayName = it.displayName ?: ("Sim ${it.simSlotIndex + 1}"),
                                        slotIndex = it.simSlotIndex,
                                    )
                                },
                            onSelect = onSelect
                        )
                    )
            }
        // The switcher is only offered when there is more than one SIM to choose from
        return when (switcherState) {
            is Empty -> switcherState
            is Loaded -> (if (switcherState.value.sims.size > 1) switcherState.value else null).toOptional()
        }
    }

    /**
     * Nothing is dispatched when the ID is absent from the given list.
     */
    fun requestSwitch(
        subscriptions: List<SimSubscription>,
        targetSubscriptionId: Int,
        store: SimSubscriptionSwitcherStore
    ) {
        subscriptions
            .firstOrNull { it.subscriptionId == targetSubscriptionId }
            ?.let { target ->
                store.dispatch(SimSubscriptionSwitcherEvent.SwitchToRequested(target))
            }
    }
}
