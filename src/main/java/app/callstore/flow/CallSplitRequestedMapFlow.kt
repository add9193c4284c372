/*
 * Maps every CallSplitRequested request from the wrapped flow to one analytics LogEventCommand,
 * emitted in the same order. The request itself is never read, so every event has the same name,
 * path and tags and an empty parameter list.
 */
package app.callstore.flow

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import com.jalvelio.ephone.modules.call.application.callStore.CallStoreEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CallSplitRequestedMapFlow(
    val `$this_asAnalyticsCommandFlow`: Flow<CallStoreEvents.Requests.CallSplitRequested>,
) : Flow<LogEventCommand> {
    override suspend fun collect(
        collector: FlowCollector<LogEventCommand>,
    ) {
        // Each collect call collects the source again, and emit suspends until the downstream
        // collector has handled the command.
        `$this_asAnalyticsCommandFlow`.collect {
            val tags = listOf("call", "default-dialer", "request")
            collector.emit(
                LogEventCommand(
                    EventInfo(
                        "CallSplitRequested",
                        "/CallStoreEvents/Requests",
                        "UNKNOWN",
                        1,
                        tags,
                        emptyList(),
                    ),
                    true,
                    null,
                ),
            )
        }
    }
}
