/*
 * Turns each emission of the dismissed-dialog stream into one LogEventCommand for an
 * ArrangementDialogDismissed event, so a consumer can take it as a flow of commands.
 */
package dragdrop

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DismissedEventFlow(
    private val upStream: ArrangementDialogDismissedFlow,
) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        // The emitted value is ignored, because only the fact that an emission happened is used.
        upStream.collect {
            collector.emit(
                LogEventCommand(
                    EventInfo(
                        "ArrangementDialogDismissed",
                        "/DragAndDropEvents",
                        "USER",
                        1,
                        listOf("drag_and_drop"),
                        emptyList(),
                    ),
                    true,
                    null,
                ),
            )
        }
    }
}
