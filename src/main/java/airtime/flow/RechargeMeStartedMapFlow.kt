package airtime.flow

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import app.ephone.features.services.airtime.presentation.state.airtimeHomePageStore.AirtimeHomePageEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

/**
 * Turns each RechargeMeStarted event into one analytics command with its amount, so upstream must be
 * pre-filtered to that type.
 */
class RechargeMeStartedMapFlow(private val upstream: Flow<AirtimeHomePageEvent?>) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        return upstream.collect(RechargeMeStartedMapCollector(collector))
    }

    class RechargeMeStartedMapCollector(
        private val downstream: FlowCollector<LogEventCommand>
    ) : FlowCollector<AirtimeHomePageEvent?> {
        override suspend fun emit(value: AirtimeHomePageEvent?) {
            // Any other event type throws ClassCastException here, which escapes collect.
            val event = value as AirtimeHomePageEvent.RechargeMeStarted
            downstream.emit(LogEventCommand(
                EventInfo(
                    "RechargeMeStarted",
                    "/AirtimeHomePageEvent",
                    "UNKNOWN",
                    1,
                    listOf("service", "airtime"),
                    listOf(
                        EventParam("amount", Json.encodeToJsonElement(event.amount.value))
                    )
                ),
                true,
                null))
        }
    }
}
