/*
 * Turns a stream of fetch-phone-number events into analytics commands. Collecting it collects
 * upstream, casts each value to FetchPhoneNumberRequestedFor, and builds an EventInfo whose JSON
 * parameters carry the SIM operator id, SIM slot index and hidden flag. Each value is then emitted
 * downstream as one LogEventCommand. Nothing runs until collect is called, and each collect starts
 * a fresh upstream collection.
 */
package app.fetchphone.flow

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import kotlinx.serialization.json.Json as JsonFormat
import app.ephone.features.telecom.fetch_phone_number.state.FetchPhoneNumberEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.serializer

// Turns each requested event into an analytics log command.
internal class FetchPhoneNumberRequestedMapper(
    upstream: RequestedFilterFlow
) : Flow<LogEventCommand> {

    /**
     * Typed as Flow<Any>, so the event type is not checked at compile time; only the cast in
     * collect enforces it.
     */
    @JvmField
    val upstream: Flow<Any> = upstream

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        // Any upstream value that is not FetchPhoneNumberRequestedFor makes the cast throw
        // ClassCastException, which ends the collection.
        val wrapper = FlowCollector<Any> { value ->
            val event = value as FetchPhoneNumberEvent.FetchPhoneNumberRequestedFor

            // Parameters are JSON values, for example operatorId "310" becomes a JSON string, slot
            // index 1 a JSON number and hidden true a JSON boolean.
            val eventInfo = EventInfo(
                "requested",
                "/FetchPhoneNumberEvent",
                "USER",
                1,
                listOf("telecom", "fetchPhone", "request"),
                listOf(
                    EventParam(
                        "operatorId",
                        JsonFormat.Default.encodeToJsonElement<String>(event.sim.operatorId)
                    ),
                    EventParam(
                        "slotIndex",
                        JsonFormat.Default.encodeToJsonElement(
                            JsonFormat.Default.serializersModule.serializer<Int>(),
                            event.sim.simSlotIndex
                        )
                    ),
                    EventParam(
                        "hidden",
                        JsonFormat.Default.encodeToJsonElement<Boolean>(event.hidden)
                    )
                )
            )

            // Emits one command per upstream value, in upstream order.
            collector.emit(
                LogEventCommand(
                    eventInfo,
                    true,
                    null
                )
            )
        }
        upstream.collect(wrapper)
    }
}
