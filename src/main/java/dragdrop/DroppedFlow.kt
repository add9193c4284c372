package dragdrop

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import app.ephone.features.drag_and_drop.state.DragAndDropEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Unlike the other drag-and-drop mappings, this one reads the event: the drop zone label becomes
 * the only parameter.
 */
class DroppedFlow(
    private val upstream: DroppedEventFlow
) : Flow<LogEventCommand> {

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(DroppedCollector(collector))
    }

    class DroppedCollector(
        private val collector: FlowCollector<LogEventCommand>
    ) : FlowCollector<DragAndDropEvents.Dropped> {

        /**
         * The parameter holds the label's JSON text, not the raw value. A string label Bin is sent
         * as "Bin" with the quotes, and changing the label's type changes what is logged.
         */
        override suspend fun emit(value: DragAndDropEvents.Dropped) {
            collector.emit(
                LogEventCommand(
                    eventInfo = EventInfo(
                        eventName = "Dropped",
                        eventSource = "/DragAndDropEvents",
                        eventType = "UNKNOWN",
                        eventVer = 1,
                        eventContents = listOf("drag_and_drop"),
                        parameters = listOf(
                            EventParam(
                                name = "actionLabel",
                                // the drop zone label is sent as a JSON-encoded string
                                value = Json.encodeToString(value.dropZone.label)
                            )
                        )
                    ),
                    publishToAnalytics = true,
                    heavyWeightPublishers = null
                )
            )
        }
    }
}
