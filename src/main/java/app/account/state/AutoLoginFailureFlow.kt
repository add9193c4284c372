/*
 * Turns each automatic-login failure event from the upstream flow into an analytics log command.
 * Each call to collect wraps the caller's collector in a private mapper and collects upstream
 * through it. Each upstream value is cast, described and emitted downstream within that same emit
 * call, one command per event.
 */
package app.account.state

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import app.ephone.feature.account.state.account.AccountStoreEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

class AutoLoginFailureFlow(private val upstream: AutoAccountLoginFailureFlow) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        // The mapper is created fresh for each collect call, so it carries no state from one
        // collection to the next.
        upstream.collect(AutoLoginFailureMapper(downstream = collector))
    }

    private class AutoLoginFailureMapper(private val downstream: FlowCollector<LogEventCommand>) :
        FlowCollector<Any?> {
        @Suppress("UNCHECKED_CAST")
        override suspend fun emit(value: Any?) {
            // A value of any other type throws ClassCastException, which ends the collection.
            value as AccountStoreEvents.AutoAccountLoginFailure
            // The failure is reduced to its describe() result and JSON-encoded as the single event
            // parameter; the third argument is null.
            downstream.emit(
                LogEventCommand(
                    EventInfo(
                        "AutoAccountLoginFailure",
                        "/AccountStoreEvents",
                        "UNKNOWN",
                        1,
                        listOf("account", "failure"),
                        listOf(
                            EventParam("failure", Json.encodeToJsonElement(value.failure.describe())),
                        ),
                    ),
                    true,
                    null,
                ),
            )
        }
    }
}
