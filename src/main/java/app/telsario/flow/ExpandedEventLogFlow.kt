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
 * Turns each Expanded event into exactly one analytics LogEventCommand, keeping upstream order.
 */
class ExpandedEventLogFlow(
    private val upstream: ExpandedEventFlow
) : Flow<LogEventCommand> {

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(ExpandedEventCollector(collector))
    }

    private class ExpandedEventCollector(
        private val collector: FlowCollector<LogEventCommand>
    ) : FlowCollector<FullDialerPadEvent.Expanded> {

        override suspend fun emit(value: FullDialerPadEvent.Expanded) {
            // addCallMode is encoded as JSON, so its type needs a kotlinx serializer. An encoding
            // failure propagates and ends the whole collect.
            collector.emit(LogEventCommand(
                EventInfo(
                    "Expanded",
                    "/FullTelsaRioEvent",
                    "UNKNOWN",
                    1,
                    listOf("dialer-pad"),
                    listOf(
                        EventParam("addCallMode", Json.encodeToJsonElement(value.addCallMode)),
                    ),
                ),
                true,
                null,
            ))
        }
    }
}
