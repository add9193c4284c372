/*
 * Maps every element of the upstream flow to one LogEventCommand and ignores the element's value;
 * the flow is cold, so each collect call starts its own upstream collection.
 */
package app.wallet.analytics

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Turns each OpenPageComplete event into an analytics log command. */
class OpenPageEventFlow(private val upstream: OpenPageCompleteFlow<*>) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect {
            // Every command gets the same fixed EventInfo with empty params, so logged events
            // carry no data specific to the occurrence.
            collector.emit(LogEventCommand(
                EventInfo(
                    name = "OpenPageComplete",
                    group = "/WalletEvents",
                    trigger = "UNKNOWN",
                    priority = 1,
                    tags = listOf("wallet", "register"),
                    params = emptyList(),
                ),
                true,
                null
            ))
        }
    }
}
