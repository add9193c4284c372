package app.telsario.flow

import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import analytics2.LogEventCommand
import com.jalvelio.ephone.modules.telsario.application.fullTelsarioStore.FullDialerPadEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

/**
 * Maps each Opened event to one LogEventCommand. Every collect re-collects upstream.
 */
class OpenedEventLogFlow(
    private val upstream: OpenedEventFlow
) : Flow<LogEventCommand> {

    override suspend fun collect(
        collector: FlowCollector<LogEventCommand>
    ) {
        upstream.collect(OpenedEventCollector(collector))
    }

    private class OpenedEventCollector(
        private val collector: FlowCollector<LogEventCommand>
    ) : FlowCollector<FullDialerPadEvent.Opened> {

        override suspend fun emit(value: FullDialerPadEvent.Opened) {
            // padText becomes a JSON param. A serialization failure propagates and ends the
            // collect.
            collector.emit(LogEventCommand(
                EventInfo(
                    "Opened",
                    "/FullTelsaRioEvent",
                    "UNKNOWN",
                    1,
                    listOf("dialer-pad"),
                    listOf(
                        EventParam("padText", Json.encodeToJsonElement(value.padText))
                    ),
                ),
                true,
                null,
            ))
        }
    }
}
