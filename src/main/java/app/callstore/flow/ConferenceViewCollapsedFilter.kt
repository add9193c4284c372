/*
 * Narrows a flow of all call store events to the conference-view-collapsed events alone. collect
 * wraps the downstream collector in a nested collector that type-checks each event, forwards the
 * matches and drops the rest without error.
 */
package app.callstore.flow

import com.jalvelio.ephone.modules.call.application.callStore.CallStoreEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ConferenceViewCollapsedFilter(private val upstream: Flow<CallStoreEvents>) :
    Flow<CallStoreEvents.ConferenceViewCollapsed> {
    override suspend fun collect(collector: FlowCollector<CallStoreEvents.ConferenceViewCollapsed>) {
        upstream.collect(
            ConferenceViewCollapsedCollector(collector)
        )
    }

    class ConferenceViewCollapsedCollector(private val collector: FlowCollector<CallStoreEvents.ConferenceViewCollapsed>) :
        FlowCollector<CallStoreEvents> {
        override suspend fun emit(value: CallStoreEvents) {
            // The smart cast lets the same object be emitted under the narrower type.
            if (value is CallStoreEvents.ConferenceViewCollapsed) collector.emit(
                value = value,
            )
        }

    }
}
