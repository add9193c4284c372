package dragdrop

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.features.drag_and_drop.state.DragAndDropEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns each demo item placement event from the wrapped flow into exactly one analytics command;
 * nothing is filtered or buffered.
 */
class DemoItemPositionSetLogFlow(
    private val upstream: DemoItemPositionSetFlow
) : Flow<LogEventCommand> {

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(DemoItemPositionSetCollector(collector))
    }

    class DemoItemPositionSetCollector(
        private val collector: FlowCollector<LogEventCommand>
    ) : FlowCollector<DragAndDropEvents.DemoMode.DemoItemPositionSet> {

        /**
         * The event's own fields are not read, so every placement logs an identical command.
         */
        override suspend fun emit(value: DragAndDropEvents.DemoMode.DemoItemPositionSet) {
            collector.emit(
                LogEventCommand(
                    EventInfo(
                        "DemoItemPositionSet",
                        "/DragAndDropEvents",
                        "UNKNOWN",
                        1,
                        listOf("drag_and_drop", "demo-mode"),
                        emptyList()
                    ),
                    true,
                    null
                )
            )
        }
    }
}
