package app.telsario.flow

import app.analytics.event.EventInfo
import analytics2.LogEventCommand
import com.jalvelio.ephone.modules.telsario.application.fullTelsarioStore.FullDialerPadEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each Collapsed event to one LogEventCommand with no params. Nothing is filtered or merged.
 */
class CollapsedEventLogFlow(
    private val upstream: CollapsedEventFlow
) : Flow<LogEventCommand> {

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(CollapsedEventCollector(collector))
    }

    private class CollapsedEventCollector(
        private val collector: FlowCollector<LogEventCommand>
    ) : FlowCollector<FullDialerPadEvent.Collapsed> {

        override suspend fun emit(value: FullDialerPadEvent.Collapsed) {
            // No field of the event is read, so only the fact that it occurred is logged.
            collector.emit(LogEventCommand(
                EventInfo(
                    "Collapsed",
                    "/FullTelsaRioEvent",
                    "UNKNOWN",
                    1,
                    listOf("dialer-pad"),
                    listOf(),
                ),
                true,
                null,
            ))
        }
    }
}
