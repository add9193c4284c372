package app.evvizo

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.features.default_call.core.state.DefaultCallStoreEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Works like SetAsDefaultRequestedLogFlow, for SetAsDefaultDialerSucceeded. An exception thrown
 * downstream propagates back into upstream and ends its collection.
 */
class SetAsDefaultSucceededLogFlow(private val upstream: SetAsDefaultSucceededFlow) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(
            SetAsDefaultSucceededCollector(
                collector
            )
        )
    }

    class SetAsDefaultSucceededCollector(private val downstream: FlowCollector<LogEventCommand>) :
        FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            value as DefaultCallStoreEvent.SetAsDefaultDialerSucceeded
            // Differs from the request event only in eventName and the "success" tag. No params
            // are logged.
            return downstream.emit(
                LogEventCommand(
                    eventInfo = EventInfo(
                        "SetAsDefaultDialerSucceeded",
                        "/DefaultDialer",
                        "UNKNOWN",
                        1,
                        listOf("default", "dialer", "permission", "default-dialer", "success"),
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
