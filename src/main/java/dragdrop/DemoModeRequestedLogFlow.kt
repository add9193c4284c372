package dragdrop

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.features.drag_and_drop.state.DragAndDropEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DemoModeRequestedLogFlow(
    private val upstream: DemoModeRequestedFlow,
) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(DemoModeRequestedCollector(collector))
    }

    class DemoModeRequestedCollector<T>(
        private val downstream: FlowCollector<LogEventCommand>,
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Checked cast: any value that isn't DemoModeRequested throws ClassCastException and
            // ends collection, so upstream must emit only that type.
            value as DragAndDropEvents.DemoMode.DemoModeRequested
            // Each request yields the same fixed event, with no params and actor UNKNOWN, so
            // repeated requests are indistinguishable in the log.
            val command = LogEventCommand(
                EventInfo(
                    "DemoModeRequested",
                    "/DragAndDropEvents",
                    "UNKNOWN",
                    1,
                    listOf("drag_and_drop", "demo-mode"),
                    listOf(),
                ),
                true,
                null
            )
            downstream.emit(command)
        }
    }
}
