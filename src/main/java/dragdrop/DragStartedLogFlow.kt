package dragdrop

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.features.drag_and_drop.state.DragAndDropEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each drag start one to one onto an analytics command, tagged only with drag_and_drop,
 * unlike the demo-mode events.
 */
class DragStartedLogFlow(
    private val upstream: DragStartedFlow
) : Flow<LogEventCommand> {

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(DragStartedCollector(collector))
    }

    class DragStartedCollector(
        private val collector: FlowCollector<LogEventCommand>
    ) : FlowCollector<DragAndDropEvents.DragStarted> {

        /**
         * An exception thrown by the downstream collector propagates back through this call into
         * the wrapped flow.
         */
        override suspend fun emit(value: DragAndDropEvents.DragStarted) {
            collector.emit(
                LogEventCommand(
                    EventInfo(
                        "DragStarted",
                        "/DragAndDropEvents",
                        "UNKNOWN",
                        1,
                        listOf("drag_and_drop"),
                        emptyList()
                    ),
                    true,
                    null
                )
            )
        }
    }
}
