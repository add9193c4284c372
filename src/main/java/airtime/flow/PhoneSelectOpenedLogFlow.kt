package airtime.flow

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.features.services.airtime.presentation.state.airtimeHomePageStore.AirtimeHomePageEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Adapts PhoneSelectOpenedFlow into a flow of analytics commands, emitting one LogEventCommand for
 * every upstream event.
 */
class PhoneSelectOpenedLogFlow(
    private val upstream: PhoneSelectOpenedFlow
) : Flow<LogEventCommand> {

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        // Each collect wraps the given collector and collects upstream anew, so nothing is shared
        // between collectors.
        upstream.collect(PhoneSelectOpenedCollector(collector))
    }

    private class PhoneSelectOpenedCollector(
        private val downstream: FlowCollector<LogEventCommand>
    ) : FlowCollector<Any> {

        override suspend fun emit(value: Any) {
            value as AirtimeHomePageEvent

            // Upstream must emit only PhoneSelectOpened; any other event throws ClassCastException
            // and ends collection.
            value as AirtimeHomePageEvent.PhoneSelectOpened

            val logEventCommand = LogEventCommand(
                EventInfo(
                    "PhoneSelectOpened",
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
