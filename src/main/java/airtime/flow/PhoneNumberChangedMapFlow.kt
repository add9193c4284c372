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
 * Turns each PhoneNumberChanged event into one analytics command with its number, so upstream must be
 * pre-filtered to that type.
 */
class PhoneNumberChangedMapFlow(private val upstream: Flow<AirtimeHomePageEvent?>) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        return upstream.collect(PhoneNumberChangedMapCollector(collector))
    }

    class PhoneNumberChangedMapCollector(
        private val downstream: FlowCollector<LogEventCommand>
    ) : FlowCollector<AirtimeHomePageEvent?> {
        override suspend fun emit(value: AirtimeHomePageEvent?) {
            // Any other event type throws ClassCastException here, which escapes collect.
            val event = value as AirtimeHomePageEvent.PhoneNumberChanged
            downstream.emit(LogEventCommand(
                EventInfo(
                    "PhoneNumberChanged",
                    "/AirtimeHomePageEvent",
                    "UNKNOWN",
                    1,
                    listOf("service", "airtime"),
                    listOf(
                        EventParam("number", Json.encodeToJsonElement(event.number))
                    )
                ),
                true,
                null))
        }
    }
}
