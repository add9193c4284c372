package dragdrop

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.features.drag_and_drop.state.DragAndDropEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The same one-to-one mapping as for drag starts, applied to drag ends; every event yields an
 * identical command.
 */
class DragEndedLogFlow(
    private val upstream: DragEndedFlow
) : Flow<LogEventCommand> {

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(DragEndedCollector(collector))
    }

    class DragEndedCollector(
        private val collector: FlowCollector<LogEventCommand>
    ) : FlowCollector<DragAndDropEvents.DragEnded> {

        /**
         * Nothing here catches failures, so a failing downstream stops collection of the wrapped
         * flow.
         */
        override suspend fun emit(value: DragAndDropEvents.DragEnded) {
            collector.emit(
                LogEventCommand(
                    EventInfo(
                        "DragEnded",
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
