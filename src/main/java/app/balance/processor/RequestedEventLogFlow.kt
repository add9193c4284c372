package app.balance.processor

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import app.ephone.telecom.balance.state.BalanceRequestEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

/**
 * Maps each Requested event from upstream to one analytics command, in the same order; every
 * collect starts a new collection of upstream.
 */
class RequestedEventLogFlow(
        private val upstream: RequestedEventFlow
) : Flow<LogEventCommand> {

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(RequestedEventCollector(collector))
    }

    class RequestedEventCollector(
            private val collector: FlowCollector<LogEventCommand>
    ) : FlowCollector<BalanceRequestEvents.Requested> {

        override suspend fun emit(value: BalanceRequestEvents.Requested) {
            // withSimSubscription is turned into text first, so the param is the JSON string
            // "true" or "false", not a JSON boolean.
            val event = EventInfo(
                    "BalanceRequested",
                    "/BalanceRequestEvents",
                    "USER",
                    1,
                    listOf("telecom", "balance-request", "request"),
                    listOf(EventParam("withSimSubscription", Json.encodeToJsonElement(value.withSimSubscription.toString())))
            )
            collector.emit(LogEventCommand(event, true, null))
        }
    }

}
