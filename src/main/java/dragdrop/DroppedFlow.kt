/*
 * Turns drag-and-drop events into analytics log commands: collecting DroppedFlow collects the
 * upstream, skips every event that is not a Dropped, and hands each drop to DroppedCollector,
 * which builds one LogEventCommand per drop and emits it downstream.
 */
package dragdrop

import analytics2.LogEventCommand
import kotlinx.serialization.json.encodeToJsonElement
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import app.ephone.features.drag_and_drop.state.DragAndDropEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class DroppedFlow(
    private val upstream: DroppedEventFlow
) : Flow<LogEventCommand> {

    /**
     * Nothing runs until collect is called, and each call collects the upstream anew.
     */
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.filterIsInstance<DragAndDropEvents.Dropped>().collect(DroppedCollector(collector))
    }

    class DroppedCollector(
        private val collector: FlowCollector<LogEventCommand>
    ) : FlowCollector<DragAndDropEvents.Dropped> {

        /**
         * This emit suspends until the downstream collector has handled the command, so slow
         * logging holds up the upstream.
         */
        override suspend fun emit(value: DragAndDropEvents.Dropped) {
            // The event name, path and tag list never change, and only the drop zone label differs
            // between commands.
            collector.emit(
                LogEventCommand(
                    EventInfo(
                        "Dropped",
                        "/DragAndDropEvents",
                        "UNKNOWN",
                        1,
                        listOf("drag_and_drop"),
                        listOf(
                            EventParam(
                                name = "actionLabel",
                                // the drop zone label is sent as a JSON-encoded string
                                value = Json.encodeToJsonElement(value.dropZone.label)
                            )
                        )
                    ),
                    true,
                    null
                )
            )
        }
    }
}
