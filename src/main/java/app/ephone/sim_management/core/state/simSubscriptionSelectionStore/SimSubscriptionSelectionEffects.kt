package app.ephone.sim_management.core.state.simSubscriptionSelectionStore

import analytics.EventFlowSource
import navigation2.KoinHolder
import kotlinx.coroutines.flow.merge
import tordatro.ClearPreferenceEventFlow
import tordatro.ClearPreferenceFilterFlow
import tordatro.RequestCompletedEventFlow
import tordatro.RequestCompletedEventFlow2
import tordatro.RequestedEventFlow
import tordatro.RequestedFlow
import tordatro.SetPreferenceEventFlow
import tordatro.SetPreferenceFilterFlow

object SimSubscriptionSelectionEffects : EventFlowSource {

    override val eventFlow
        get() = run {
            // Resolved on every read of eventFlow, so Koin must already be started; otherwise this
            // throws.
            val koin = KoinHolder.koinApplication ?: error("KoinApplication has not been started")
            val subscriptionSelectionEventFilterFlow = koin.scopeRegistry.rootScope
                .get<SimSubscriptionSelectionStore>(null, SimSubscriptionSelectionStore::class, null)
                .eventFlow

            // Each wrapper filters the same store event flow for one event kind. The merge yields
            // a single stream of all four kinds in the order they arrive.
            merge(
                RequestedEventFlow(
                    filterFlow = RequestedFlow(superFlow = subscriptionSelectionEventFilterFlow),
                ),
                RequestCompletedEventFlow2(
                    filterFlow = RequestCompletedEventFlow(superFlow = subscriptionSelectionEventFilterFlow),
                ),
                ClearPreferenceEventFlow(
                    filterFlow = ClearPreferenceFilterFlow(superFlow = subscriptionSelectionEventFilterFlow),
                ),
                SetPreferenceEventFlow(
                    filterFlow = SetPreferenceFilterFlow(superFlow = subscriptionSelectionEventFilterFlow),
                ),
            )
        }
}
