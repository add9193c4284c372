/*
 * Store that wires the empty initial state, the reducer and the effect middleware for fetching
 * phone numbers, plus a hook that starts fetching when the SIM subscriptions load.
 */
package app.ephone.features.telecom.fetch_phone_number.state

import app.ephone.sim_management.core.state.simSubscriptionsStore.SimSubscriptionsStore
import app.fetchphone.flow.FetchPhoneNumberState
import app.fetchphone.flow.LoadSucceededFilterFlow
import app.fetchphone.flow.LoadSucceededMappedFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

import org.koin.core.component.KoinComponent

import redux.Store

class FetchPhoneNumberStore(
    effect: FetchPhoneNumberEffect,
) : Store<FetchPhoneNumberState, FetchPhoneNumberEvent>(
    initialState = FetchPhoneNumberState(),
    reducer = FetchPhoneNumberReducer,
    middleware = effect,
), KoinComponent {
    companion object {
        /**
         * Asks for every SIM's phone number each time the SIM subscriptions load. It listens before it returns, so a
         * load requested right after is seen.
         */
        fun observeSimSubscriptions() {
            val subscriptions = GlobalContext.get().get<SimSubscriptionsStore>()
            // UNDISPATCHED runs the collector on the caller's thread until its first suspension,
            // which is how collection starts before returning. No reference to the scope is kept,
            // so nothing here cancels it.
            CoroutineScope(Dispatchers.Default).launch(start = CoroutineStart.UNDISPATCHED) {
                // collect() with no action only drives the flow; the mapped flow itself does the
                // requesting.
                LoadSucceededMappedFlow(LoadSucceededFilterFlow(subscriptions.eventFlow)).collect()
            }
        }
    }
}
