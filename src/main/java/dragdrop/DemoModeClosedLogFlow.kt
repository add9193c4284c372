package dragdrop

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.features.drag_and_drop.state.DragAndDropEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each collect starts a fresh collection of the wrapped flow, turning every demo-mode close into
 * one analytics command.
 */
class DemoModeClosedLogFlow(
    private val upstream: DemoModeClosedFlow
) : Flow<LogEventCommand> {

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(DemoModeClosedCollector(collector))
    }

    class DemoModeClosedCollector(
        private val collector: FlowCollector<LogEventCommand>
    ) : FlowCollector<DragAndDropEvents.DemoMode.DemoModeClosed> {

        /**
         * Emission suspends until the downstream collector accepts the command, so a slow consumer
         * holds back the wrapped flow.
         */
        override suspend fun emit(value: DragAndDropEvents.DemoMode.DemoModeClosed) {
            collector.emit(
                LogEventCommand(
                    EventInfo(
                        "DemoModeClosed",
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
