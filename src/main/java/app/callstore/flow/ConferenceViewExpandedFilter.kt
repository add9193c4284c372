/*
 * Keeps only the conference-view-expanded events from a flow of call store events. Each collect
 * passes upstream a nested collector that forwards matching events to the downstream collector and
 * silently skips every other subtype.
 */
package app.callstore.flow

import com.jalvelio.ephone.modules.call.application.callStore.CallStoreEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ConferenceViewExpandedFilter(private val upstream: Flow<CallStoreEvents>) : Flow<CallStoreEvents.ConferenceViewExpanded> {
    override suspend fun collect(collector: FlowCollector<CallStoreEvents.ConferenceViewExpanded>) {
        upstream.collect(
            ConferenceViewExpandedCollector(collector)
        )
    }

    class ConferenceViewExpandedCollector(private val collector: FlowCollector<CallStoreEvents.ConferenceViewExpanded>) :
        FlowCollector<CallStoreEvents> {
        override suspend fun emit(value: CallStoreEvents) {
            // After the type check, the smart cast passes the original object through unchanged.
            if (value is CallStoreEvents.ConferenceViewExpanded) collector.emit(
                value = value,
            )
        }

    }
}
