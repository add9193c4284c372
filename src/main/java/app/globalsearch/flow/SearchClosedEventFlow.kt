/*
 * Collecting subscribes to a SearchClosedFlow through a collector that casts each value and sends
 * one LogEventCommand downstream for it, so commands follow upstream order one-for-one.
 */
package app.globalsearch.flow

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import com.jalvelio.ephone.modules.globalSearch.application.GlobalSearchEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps each search-closed event to an analytics log command.
class SearchClosedEventFlow(private val upstream: SearchClosedFlow) : Flow<LogEventCommand> {

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(SearchClosedEventCollector(collector))
    }

    class SearchClosedEventCollector(
        private val downstream: FlowCollector<LogEventCommand>,
    ) : FlowCollector<Any?> {

        override suspend fun emit(value: Any?) {
            // A null or non-SearchClosed value makes this cast throw ClassCastException and end
            // collection, so the upstream must supply only SearchClosed events.
            val e = value as GlobalSearchEvents.SearchClosed

            val command = LogEventCommand(
                EventInfo(
                    name = "SearchClosed",
                    group = "/GlobalSearchEvents",
                    trigger = "UNKNOWN",
                    1,
                    tags = listOf(
                        "search"
                    ),
                    emptyList()
                ),
                true,
                null
            )
            // The command is built from constants alone, so every emission carries the same event
            // info whatever the incoming event holds.
            downstream.emit(command)
        }

    }
}
