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
 * Maps each Failed event from upstream to one analytics command; emitting suspends until the
 * downstream collector accepts it.
 */
class FailedEventLogFlow(
        private val upstream: FailedEventFlow
) : Flow<LogEventCommand> {

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(FailedEventCollector(collector))
    }

    class FailedEventCollector(
            private val collector: FlowCollector<LogEventCommand>
    ) : FlowCollector<BalanceRequestEvents.Failed> {

        override suspend fun emit(value: BalanceRequestEvents.Failed) {
            // The failure is logged only through describe(), as a string; shouldShowFailure is
            // encoded with its own type and is not converted to text.
            val event = EventInfo(
                    "BalanceRequestFailed",
                    "/BalanceRequestEvents",
                    "USER",
                    1,
                    listOf("telecom", "balance-request", "failure"),
                    listOf(
                            EventParam("failure", Json.encodeToJsonElement(value.failure.describe())),
                            EventParam("shouldShowFailure", Json.encodeToJsonElement(value.shouldShowFailure))
                    )
            )
            collector.emit(LogEventCommand(event, true, null))
        }

    }

}
