/*
 * Maps each upstream value to a fixed "Expanded" LogEventCommand and forwards it downstream;
 * ExpandedFlow installs it over its upstream flow.
 */
package app.callstore.flow

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import kotlinx.coroutines.flow.FlowCollector

class ExpandedCollector(private val collector: FlowCollector<LogEventCommand>) : FlowCollector<Any?> {
    /**
     * The value is never read, so every emission, null included, yields the same command with an
     * empty parameter list.
     */
    override suspend fun emit(value: Any?) {
        collector.emit(
            LogEventCommand(
                EventInfo(
                    "Expanded",
                    "/CallStoreEvents/TelsaRio",
                    "UNKNOWN",
                    1,
                    listOf("call", "default-dialer"),
                    emptyList(),
                ),
                true,
                null
            )
        )
    }

}
