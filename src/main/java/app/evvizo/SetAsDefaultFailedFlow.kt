/*
 * Turns each set-as-default-dialer failure event from an upstream flow into an analytics log
 * command. Collecting this flow collects the upstream through an adapter collector, which maps
 * every received event and emits the result to the caller's collector. No work happens until
 * collect is called, and each upstream event yields exactly one command.
 */
package app.evvizo

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import app.ephone.features.default_call.core.state.DefaultCallStoreEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

class SetAsDefaultFailedFlow(private val upstream: SetAsDefaultDialerFailedFlow) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        // Exceptions and cancellation from either side pass straight through, since nothing is
        // caught here.
        upstream.collect(
            SetAsDefaultFailedCollector(
                collector
            )
        )
    }

    /**
     * Holds only the downstream collector, so each collect call creates a fresh adapter.
     */
    class SetAsDefaultFailedCollector(private val downstream: FlowCollector<LogEventCommand>) :
        FlowCollector<DefaultCallStoreEvent.SetAsDefaultDialerFailed> {
        override suspend fun emit(value: DefaultCallStoreEvent.SetAsDefaultDialerFailed) {
            // The error's describe() result is serialized to a JSON element and becomes the single
            // "error" parameter; emit suspends until the downstream collector accepts the command.
            return downstream.emit(
                LogEventCommand(
                    eventInfo = EventInfo(
                        "SetAsDefaultDialerFailed",
                        "/DefaultDialer",
                        "UNKNOWN",
                        1,
                        listOf("default", "dialer", "permission", "default-dialer", "failure"),
                        listOf(
                            EventParam(
                                name = "error",
                                value = Json.encodeToJsonElement(
                                    value.error.describe()
                                ),
                            )
                        )
                    ),
                    true,
                    null,
                )
            )
        }
    }
}
