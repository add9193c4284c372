package app.credit.events

import app.analytics.event.EventInfo
import analytics2.LogEventCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns each PageClosed that PageClosedFilter lets through into the same fixed command with no
 * params, as PageOpenedEventFlow does for PageOpened.
 */
class PageClosedEventFlow(
    val upstream: PageClosedFilter,
) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(object : FlowCollector<Any> {
            override suspend fun emit(value: Any) {
                val command = LogEventCommand(
                    EventInfo(
                        "PageClosed",
                        "/CreditStoreEvents",
                        "UNKNOWN",
                        1,
                        listOf("telecom", "credit"),
                        emptyList(),
                    ),
                    true,
                    null,
                )
                collector.emit(command)
            }
        })
    }
}
