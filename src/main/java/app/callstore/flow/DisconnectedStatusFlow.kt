/*
 * Maps each event from the upstream disconnected-call flow to an analytics log command for the
 * ToDisconnected status change. Each collect call wraps the downstream collector and collects the
 * upstream once. It emits one command per upstream value, with an empty parameter list.
 */
package app.callstore.flow

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import com.jalvelio.ephone.modules.call.application.callStore.CallStoreEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DisconnectedStatusFlow(
    private val upstream: CallDisconnectedFlow,
) : Flow<LogEventCommand> {

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(DisconnectedStatusCollector(collector))
    }

    private inner class DisconnectedStatusCollector<T>(
        private val collector: FlowCollector<LogEventCommand>,
    ) : FlowCollector<T> {

        override suspend fun emit(value: T) {
            // Throws ClassCastException for any value other than ToDisconnected, so the upstream
            // must emit only that type.
            val event = value as CallStoreEvents.CallStatusChanged.ToDisconnected
            val eventInfo = EventInfo(
                "ToDisconnected",
                "/CallStoreEvents/CallStatusChanged",
                "UNKNOWN",
                1,
                listOf("call", "default-dialer"),
                listOf()
            )
            collector.emit(
                LogEventCommand(
                    eventInfo,
                    true,
                    null
                )
            )
        }
    }
}
