/*
 * Builds one analytics event stream for SIM subscription selection. It looks up the selection
 * store in the running Koin container and wraps its eventFlow four times, once each for requested
 * events, completed events, cleared preferences and set preferences. It then merges the four into
 * a single flow. Each call builds new wrapper flows over the store's eventFlow.
 */
package app.ephone.sim_management.core.state.simSubscriptionSelectionStore

import analytics.EventFlowSource
import navigation2.KoinHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.merge
import tordatro.ClearPreferenceEventFlow
import tordatro.ClearPreferenceFilterFlow
import tordatro.RequestCompletedEventFlow
import tordatro.RequestCompletedEventLogFlow
import tordatro.RequestedEventFlow
import tordatro.RequestedFlow
import tordatro.SetPreferenceEventFlow
import tordatro.SetPreferenceFilterFlow

object SimSubscriptionSelectionEffects : EventFlowSource {

    override fun getEventFlow(): Flow<*> = run {
            // Resolved on every call, so Koin must already be started; otherwise this
            // throws.
            val koin = KoinHolder.koinApplication ?: error("KoinApplication has not been started")
            // The store is fetched from Koin on each call, so the flows track whichever
            // SimSubscriptionSelectionStore Koin returns at that moment.
            val subscriptionSelectionEventFilterFlow = koin.koin
                .get<SimSubscriptionSelectionStore>()
                .eventFlow

            // merge collects all four flows at once and emits their items in arrival order,
            // interleaved rather than grouped by kind.
            merge(
                RequestedFlow(subscriptionSelectionEventFilterFlow).RequestedEventFlow(),
                RequestCompletedEventFlow(subscriptionSelectionEventFilterFlow).RequestCompletedEventLogFlow(),
                subscriptionSelectionEventFilterFlow.ClearPreferenceFilterFlow().ClearPreferenceEventFlow(),
                subscriptionSelectionEventFilterFlow.SetPreferenceFilterFlow().SetPreferenceEventFlow(),
            )
        }
}
