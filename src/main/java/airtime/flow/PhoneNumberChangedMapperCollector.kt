/*
 * Maps each PhoneNumberChanged event to a LogEventCommand whose EventInfo holds a fixed name, path
 * and service tags plus the event's number as a JSON parameter, then emits it downstream.
 */
package airtime.flow

import app.analytics.event.EventInfo
import kotlinx.serialization.json.encodeToJsonElement
import app.analytics.event.EventParam
import analytics2.LogEventCommand
import app.ephone.features.services.airtime.presentation.state.airtimeHomePageStore.AirtimeHomePageEvent
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class PhoneNumberChangedMapperCollector(
    private val collector: FlowCollector<LogEventCommand>
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        // Any value that is not a PhoneNumberChanged makes this cast throw ClassCastException, so
        // the upstream must send only this event type.
        val event = value as AirtimeHomePageEvent.PhoneNumberChanged
        // The number is encoded with the default Json instance, so its type needs a kotlinx
        // serialization serializer.
        collector.emit(
            LogEventCommand(
                EventInfo(
                    "PhoneNumberChanged",
                    "/AirtimeHomePageEvent",
                    "UNKNOWN",
                    1,
                    listOf("service", "airtime"),
                    listOf(
                        EventParam(
                            "number",
                            Json.encodeToJsonElement(event.number)
                        )
                    ),
                ),
                true,
                null,
            )
        )
    }

}
