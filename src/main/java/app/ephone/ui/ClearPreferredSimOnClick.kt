/*
 * Click handler that clears the user's preferred SIM: it first sets the local flag to false, then
 * dispatches ClearUserPreferredSimSubscription to the selection store, so the UI flag drops even
 * before the store reacts.
 */
package app.ephone.ui

import androidx.compose.runtime.MutableState
import app.ephone.sim_management.core.state.simSubscriptionSelectionStore.SimSubscriptionSelectionEvent
import app.ephone.sim_management.core.state.simSubscriptionSelectionStore.SimSubscriptionSelectionStore

internal class ClearPreferredSimOnClick(
    private val store: SimSubscriptionSelectionStore,
    private val preferredSimState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        preferredSimState.value = false
        store.dispatch(SimSubscriptionSelectionEvent.ClearUserPreferredSimSubscription)
    }
}
