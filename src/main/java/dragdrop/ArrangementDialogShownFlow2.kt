package dragdrop

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.features.drag_and_drop.state.DragAndDropEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Unlike the other drag-and-drop mappings here, this one logs eventType USER rather than UNKNOWN.
 */
class ArrangementDialogShownFlow2(
    private val upstream: ArrangementDialogShownFlow
) : Flow<LogEventCommand> {

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(ArrangementDialogShownCollector(collector))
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
                    eventInfo = EventInfo(
                        eventName = "ArrangementDialogShown",
                        eventSource = "/DragAndDropEvents",
                        eventType = "USER",
                        eventVer = 1,
                        eventContents = listOf("drag_and_drop"),
                        parameters = emptyList()
                    ),
                    publishToAnalytics = true,
                    heavyWeightPublishers = null
                )
            )
        }
    }
}
