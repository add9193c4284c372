/*
 * Maps each successful automatic-login event from the upstream flow to an analytics log command
 * that carries the account's id and phone. Collecting the public flow wraps the caller's collector
 * in a private mapper and collects upstream through it. Upstream emissions are therefore
 * translated one for one and in order.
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

/**
 * The star projection accepts an upstream flow with any type argument, because the mapper reads
 * values as Any? and casts them itself.
 */
class AutoLoginSuccessFlow(private val upstream: AutoAccountLoginSuccessFlow<*>) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(
            AutoLoginSuccessMapper(
                downstream = collector,
            ),
        )
    }

    private class AutoLoginSuccessMapper(private val downstream: FlowCollector<LogEventCommand>) :
        FlowCollector<Any?> {
        @Suppress("UNCHECKED_CAST")
        override suspend fun emit(value: Any?) {
            // A value of any other type throws ClassCastException before anything is emitted
            // downstream.
            value as AccountStoreEvents.AutoAccountLoginSuccessful
            // The id and phone are JSON-encoded as two separate params, and this command passes
            // "login" as its third argument, where the failure and delete commands pass null.
            downstream.emit(
                LogEventCommand(
                    EventInfo(
                        "AutoAccountLoginSuccessful",
                        "/AccountStoreEvents",
                        "UNKNOWN",
                        1,
                        listOf("account", "success"),
                        listOf(
                            EventParam("accountId", Json.encodeToJsonElement(value.account.accountId)),
                            EventParam("accountPhone", Json.encodeToJsonElement(value.account.phone)),
                        ),
                    ),
                    true,
                    "login",
                ),
            )
        }
    }
}
