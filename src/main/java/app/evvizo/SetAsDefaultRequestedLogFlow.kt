package app.evvizo

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.features.default_call.core.state.DefaultCallStoreEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Cold wrapper: each collect subscribes to upstream again and turns every
 * SetAsDefaultDialerRequested event into exactly one LogEventCommand, in upstream order.
 */
class SetAsDefaultRequestedLogFlow(private val upstream: SetAsDefaultRequestedFlow) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(
            SetAsDefaultRequestedCollector(
                collector
            )
        )
    }

    class SetAsDefaultRequestedCollector(private val downstream: FlowCollector<LogEventCommand>) :
        FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            value as DefaultCallStoreEvent.SetAsDefaultDialerRequested
            // The event's own fields are not read, so eventParams stays empty. The call suspends
            // until downstream has handled the command.
            return downstream.emit(
                LogEventCommand(
                    eventInfo = EventInfo(
                        "SetAsDefaultDialerRequested",
                        "/DefaultDialer",
                        "UNKNOWN",
                        1,
                        listOf("default", "dialer", "permission", "default-dialer", "request"),
                        listOf(
                        )
                    ),
                    true,
                    null,
                )
            )
        }
    }
}
