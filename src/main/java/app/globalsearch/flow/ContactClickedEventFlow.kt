/*
 * Converts every contact-click signal from the upstream flow into one analytics log command whose
 * fields are all constants, emitting only while a collector is active.
 */
package app.globalsearch.flow

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ContactClickedEventFlow(
    private val upstream: ContactClickedFlow
) : Flow<LogEventCommand> {

    override suspend fun collect(
        collector: FlowCollector<LogEventCommand>
    ) {
        // Nothing from the click reaches the command, and an upstream failure or cancellation ends
        // this collection the same way.
        upstream.collect { _ ->
            collector.emit(
                LogEventCommand(
                    EventInfo(
                        "ContactClicked",
                        "/GlobalSearchEvents",
                        "UNKNOWN",
                        1,
                        listOf("search"),
                        emptyList()
                    ),
                    true,
                    null
                )
            )
        }
    }
}
