package airtime.flow

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.features.services.airtime.presentation.state.airtimeHomePageStore.AirtimeHomePageEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns each RechargeMeRequested event into one analytics command with no parameters, so upstream must be
 * pre-filtered to that type.
 */
class RechargeMeRequestedMapFlow(private val upstream: Flow<AirtimeHomePageEvent?>) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        return upstream.collect(RechargeMeRequestedMapCollector(collector))
    }

    class RechargeMeRequestedMapCollector(
        private val downstream: FlowCollector<LogEventCommand>
    ) : FlowCollector<AirtimeHomePageEvent?> {
        override suspend fun emit(value: AirtimeHomePageEvent?) {
            // Any other event type throws ClassCastException here, which escapes collect.
            value as AirtimeHomePageEvent.RechargeMeRequested
            downstream.emit(LogEventCommand(
                EventInfo(
                    "RechargeMeRequested",
                    "/AirtimeHomePageEvent",
                    "UNKNOWN",
                    1,
                    listOf("service", "airtime", "request"),
                    emptyList()
                ),
                true,
                null))
        }
    }
}
