package dragdrop

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import app.ephone.features.drag_and_drop.state.DragAndDropEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

class PreferredArrangementChangedLogFlow(
    private val upstream: PreferredArrangementChangedFlow,
) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(PreferredArrangementChangedCollector(collector))
    }

    class PreferredArrangementChangedCollector<T>(
        private val downstream: FlowCollector<LogEventCommand>,
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Checked cast: any other type throws ClassCastException and stops collection, so
            // upstream must emit only PreferredArrangementChanged.
            value as DragAndDropEvents.PreferredArrangementChanged
            // Unlike the demo-mode events, this one is attributed to the USER actor and carries
            // one param.
            val command = LogEventCommand(
                EventInfo(
                    "PreferredArrangementChanged",
                    "/DragAndDropEvents",
                    "USER",
                    1,
                    listOf("drag_and_drop"),
                    listOf(
                        EventParam(
                            "order",
                            Json.encodeToJsonElement(value.order.toString())
                        )
                    ),
                ),
                true,
                null
            )
            downstream.emit(command)
        }
    }
}
