package dragdrop

import analytics2.LogEventCommand
import androidx.fragment.app.a_2
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import app.ephone.features.drag_and_drop.state.DragAndDropEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import serialization.JsonFormat

class PreferredArrangementChangedFlow2(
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
                eventInfo = EventInfo(
                    events_info_name = "PreferredArrangementChanged",
                    events_info_origin = "/DragAndDropEvents",
                    events_info_actor = "USER",
                    events_info_version = 1,
                    events_info_categories = listOf("drag_and_drop"),
                    event_params = listOf(
                        EventParam(
                            event_param_name = "order",
                            event_param_value = a_2.e(
                                String::class.java,
                                JsonFormat.defaultFormat.module,
                                JsonFormat.defaultFormat,
                                value.order.toString(),
                            )
                        )
                    ),
                ),
                isSynchronous = true,
                null
            )
            downstream.emit(command)
        }
    }
}
