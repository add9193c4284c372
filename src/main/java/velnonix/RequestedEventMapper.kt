/*
 * Turns each bank-selector request event from the upstream flow into one analytics log command
 * that records whether a refresh was attempted. collect wraps the downstream collector in the
 * private adapter and collects upstream through it, so the mapping runs lazily, once per
 * collection, in upstream's order.
 */
package velnonix

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import app.ephone.banking.core.state.selector.BankSelectorEvents
import kotlinx.serialization.json.Json as JsonFormat
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

class RequestedEventMapper(private val upstream: RequestedEventFlow) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(RequestedEventCollector(collector))
    }

    private class RequestedEventCollector(
        private val collector: FlowCollector<LogEventCommand>,
    ) : FlowCollector<Any> {
        override suspend fun emit(value: Any) {
            // Any other value from upstream makes this cast throw ClassCastException.
            value as BankSelectorEvents.Requested
            // attemptRefresh goes through a nullable Boolean serializer, so true, false and null
            // each become a JSON element, with null logged as JSON null.
            val event = EventInfo(
                "Requested",
                "/VelnoNix",
                "UNKNOWN",
                1,
                listOf("bank", "selector"),
                listOf(
                    EventParam(
                        name = "attemptRefresh",
                        value = JsonFormat.Default.encodeToJsonElement(
                            Boolean.serializer().nullable,
                            value.attemptRefresh,
                        ),
                    ),
                ),
            )
            collector.emit(LogEventCommand(event, true, null))
        }
    }
}
