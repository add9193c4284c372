/*
 * Click handler for picking a SIM in a dialog. It closes the dialog by clearing its flag, then
 * dispatches SetUserPreferredSimSubscription to the selection store, carrying the SIM captured
 * when the handler was built.
 */
package app.ephone.ui

import androidx.compose.runtime.MutableState
import app.ephone.sim_management.core.state.simSubscriptionSelectionStore.SimSubscriptionSelectionEvent
import app.ephone.sim_management.core.state.simSubscriptionSelectionStore.SimSubscriptionSelectionStore
import app.telecom.sim.SimSubscription

internal class SetPreferredSimOnClick(
    private val store: SimSubscriptionSelectionStore,
    private val subscriptionInfo: SimSubscription,
    private val dialogState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        dialogState.value = false
        store.dispatch(
            SimSubscriptionSelectionEvent.SetUserPreferredSimSubscription(
                simSubscription = subscriptionInfo
            )
        )
    }
}
