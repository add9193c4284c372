/*
 * Turns each value from the conference-collapsed filter into an analytics log command and emits it
 * downstream. Collecting this flow collects the filter, and each upstream value yields exactly one
 * command.
 */
package app.callstore.flow

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import com.jalvelio.ephone.modules.call.application.callStore.CallStoreEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ConferenceCollapsedFlow(
    private val upstream: ConferenceViewCollapsedFilter
) : Flow<LogEventCommand> {

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(Collector(collector))
    }

    private class Collector(
        private val collector: FlowCollector<LogEventCommand>
    ) : FlowCollector<Any> {

        override suspend fun emit(value: Any) {
            // The cast assumes the filter emits only ConferenceViewCollapsed events; any other
            // value throws ClassCastException and ends collection.
            val event = (value as CallStoreEvents.ConferenceViewCollapsed)
            // The event info is fixed, and no field of the event is copied into the command.
            LogEventCommand(
                eventInfo = EventInfo(
                    "ConferenceViewCollapsed",
                    "/CallStoreEvents/TelsaRio",
                    "UNKNOWN",
                    1,
                    listOf("call", "default-dialer"),
                    listOf()
                ),
                true,
                null
            ).let {
                collector.emit(it)
            }
        }
    }
}
