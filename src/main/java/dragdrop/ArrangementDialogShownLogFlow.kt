package dragdrop

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.features.drag_and_drop.state.DragAndDropEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterIsInstance

/**
 * Unlike the other drag-and-drop mappings here, this one logs eventType USER rather than UNKNOWN.
 */
class ArrangementDialogShownLogFlow(
    private val upstream: ArrangementDialogShownFlow
) : Flow<LogEventCommand> {

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.filterIsInstance<DragAndDropEvents.ArrangementDialogShown>().collect(ArrangementDialogShownCollector(collector))
    }

    class ArrangementDialogShownCollector(
        private val collector: FlowCollector<LogEventCommand>
    ) : FlowCollector<DragAndDropEvents.ArrangementDialogShown> {

        /**
         * Each shown dialog produces exactly one command with no parameters; the event's fields
         * are not read, so repeated showings log identical commands.
         */
        override suspend fun emit(value: DragAndDropEvents.ArrangementDialogShown) {
            collector.emit(
                LogEventCommand(
                    EventInfo(
                        "ArrangementDialogShown",
                        "/DragAndDropEvents",
                        "USER",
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
