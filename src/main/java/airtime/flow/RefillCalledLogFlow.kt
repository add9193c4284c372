package airtime.flow

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.features.services.airtime.presentation.state.airtimeHomePageStore.AirtimeHomePageEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Adapts RefillCalledFlow into a flow of analytics commands, emitting one LogEventCommand for
 * every upstream event.
 */
class RefillCalledLogFlow(
    private val upstream: Flow<AirtimeHomePageEvent>
) : Flow<LogEventCommand> {

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        // Each collect wraps the given collector and collects upstream anew, so nothing is shared
        // between collectors.
        upstream.collect(RefillCalledCollector(collector))
    }

    private class RefillCalledCollector(
        private val downstream: FlowCollector<LogEventCommand>
    ) : FlowCollector<AirtimeHomePageEvent> {

        override suspend fun emit(value: AirtimeHomePageEvent) {

            // Upstream must emit only RefillCalled; any other event throws ClassCastException and
            // ends collection.
            value as AirtimeHomePageEvent.RefillCalled

            val logEventCommand = LogEventCommand(
                EventInfo(
                    "RefillCalled",
                    "/AirtimeHomePageEvent",
                    "UNKNOWN",
                    1,
                    listOf("service", "airtime"),
                    listOf()
                ),
                true,
                null
            )

            downstream.emit(logEventCommand)
        }
    }
}
