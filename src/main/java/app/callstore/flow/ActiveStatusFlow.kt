/*
 * Maps each upstream value, expected to be a call moving to the active status, to one analytics
 * log command. collect wraps the downstream collector in ActiveStatusCollector and passes it to
 * upstream, so each upstream emission runs emit once in the collecting coroutine.
 */
package app.callstore.flow

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import com.jalvelio.ephone.modules.call.application.callStore.CallStoreEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ActiveStatusFlow(
    upstream: ActiveCallFlow
) : Flow<LogEventCommand> {
    @JvmField
    val upstream: Flow<Any?> = upstream

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(ActiveStatusCollector(collector))
    }

    class ActiveStatusCollector(
        @JvmField val collector: FlowCollector<LogEventCommand>
    ) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // Any other value, or null, makes this cast throw and ends the collection.
            val param = (value as CallStoreEvents.CallStatusChanged.ToActive)
            val event = EventInfo(
                "ToActive",
                "/CallStoreEvents/CallStatusChanged",
                "UNKNOWN",
                1,
                listOf("call", "default-dialer"),
                emptyList()
            )
            collector.emit(LogEventCommand(event, true, null))
        }
    }
}
