package app.callstore.flow

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import kotlinx.coroutines.flow.FlowCollector

class ExpandedCollector(private val collector: FlowCollector<LogEventCommand>) : FlowCollector<Any?> {
    /**
     * The value is never read, so every item reaching here, null included, logs one Expanded event
     * with no parameters.
     */
    override suspend fun emit(value: Any?) {
        collector.emit(
            LogEventCommand(
                event = EventInfo(
                    name = "Expanded",
                    entityType = "/CallStoreEvents/TelsaRio",
                    entityId = "UNKNOWN",
                    version = 1,
                    featureFlags = listOf("call", "default-dialer"),
                    params = emptyList(),
                ),
                true,
                null
            )
        )
    }

}
