/*
 * Converts each page-opened notification from the upstream filter into a fixed analytics log
 * command, one per item and in upstream order.
 */
package app.credit.events

import app.analytics.event.EventInfo
import analytics2.LogEventCommand
import com.jalvelio.ephone.modules.telecom.credit.application.CreditStoreEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PageOpenedEventFlow(
    val upstream: PageOpenedFilter,
) : Flow<LogEventCommand> {
    /**
     * Each call starts a new collection of the upstream; nothing is logged until a collector
     * subscribes.
     */
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(object : FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                // fails fast on any other event type
                value as CreditStoreEvents.PageOpened
                // The command carries no parameters and reads no field of the event, so every
                // PageOpened produces an identical command.
                val command = LogEventCommand(
                    EventInfo(
                        "PageOpened",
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
