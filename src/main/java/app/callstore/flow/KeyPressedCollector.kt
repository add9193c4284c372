/*
 * Converts each KeyPressed dialer-pad event into a "KeyPressed" LogEventCommand whose parameters
 * carry the digit and call id, then forwards it downstream; KeyPressedFlow installs it over its
 * upstream.
 */
package app.callstore.flow

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import com.jalvelio.ephone.modules.call.application.callStore.CallStoreEvents
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

class KeyPressedCollector(
    private val collector: FlowCollector<LogEventCommand>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // This cast throws ClassCastException for any other type or for null, so upstream must
        // deliver only KeyPressed events.
        val cas = value as CallStoreEvents.DialerPad.KeyPressed
        collector.emit(
            LogEventCommand(
                EventInfo(
                    "KeyPressed",
                    "/CallStoreEvents/TelsaRio",
                    "UNKNOWN",
                    1,
                    listOf("call", "default-dialer"),
                    listOf(
                        EventParam("digit", Json.encodeToJsonElement(cas.digit)),
                        EventParam("callId", Json.encodeToJsonElement(cas.callId)),
                    )
                ),
                true,
                null
            )
        )
    }
}
