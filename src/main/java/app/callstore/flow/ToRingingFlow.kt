/*
 * Maps each ringing status event from the upstream to one analytics log command: collect wraps the
 * downstream collector and collects the upstream with it.
 */
package app.callstore.flow

import app.analytics.event.EventInfo
import analytics2.LogEventCommand
import com.jalvelio.ephone.modules.call.application.callStore.CallStoreEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ToRingingFlow(private val upstream: RingingStatusFlow) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(ToRingingCollector(downstream = collector))
    }

    private class ToRingingCollector(private val downstream: FlowCollector<LogEventCommand>) :
        FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // Upstream must emit only ToRinging values; any other value, including null, makes
            // this cast throw.
            val toRinging = value as CallStoreEvents.CallStatusChanged.ToRinging
            val analyticEvent = EventInfo(
                "ToRinging",
                "/CallStoreEvents/CallStatusChanged",
                "UNKNOWN",
                1,
                listOf(
                    "call",
                    "default-dialer"
                ),
                listOf(),
            )
            // Each command carries the same fixed event name, path and tags.
            downstream.emit(LogEventCommand(analyticEvent, true, null))
        }
    }
}
